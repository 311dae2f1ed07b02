/*
 * Holds fixed tables of attribute resource IDs and four unrelated static helpers. Methods a and b
 * are inverses: a packs an int into four little-endian bytes and b rebuilds it, so bytes written
 * by a at some offset read back through b at that offset give the same value. Method c builds a
 * bit-packed binary matrix over a finite field in three stages: per-element powers, then per-row
 * combinations of those powers with coefficients, then the split of each field element into single
 * bits. Method d reports whether a regular expression occurs anywhere in a string. No method reads
 * or writes the arrays or any other shared state, so calls can come in any order.
 */
package androidx.work;

import app.devicedb.DaoMarker;
import gf2.CodeParameters;
import gf2.ErrorLocatorTable;
import gf2.GaloisField;
import java.util.regex.Pattern;

/**
 * Every member is static and nothing touches an instance, so all use goes through the class
 * itself; the declared interface adds no member that this code reads.
 */
public final class n_2 implements DaoMarker {
    /**
     * Each array fixes attribute IDs by position, so any code that reads values by index depends
     * on this order, and inserting or reordering an entry shifts every later index. In every array
     * here that mixes both kinds, the platform android.R.attr entries come before the app and
     * library ones. In this nine-entry array, index 0 is the platform background attribute and
     * index 3 the library elevation attribute.
     */
    public static final int[] a = {
            android.R.attr.background,
            android.R.attr.touchscreenBlocksFocus,
            android.R.attr.keyboardNavigationCluster,
            com.tuya.sdk.log.R.attr.elevation,
            com.tuya.sdk.log.R.attr.expanded,
            com.tuya.sdk.scene.R.attr.liftOnScroll,
            com.landalin.axiata.iotapp.R.attr.liftOnScrollColor,
            com.tuya.sdk.scene.R.attr.liftOnScrollTargetViewId,
            com.tuya.sdk.scene.R.attr.statusBarForeground
    };
    /**
     * Three entries, all library attributes with no platform entry, so index 0 is the
     * scroll-effect attribute.
     */
    public static final int[] b = {
            com.landalin.axiata.iotapp.R.attr.layout_scrollEffect,
            com.tuya.sdk.log.R.attr.layout_scrollFlags,
            com.tuya.sdk.log.R.attr.layout_scrollInterpolator
    };
    /**
     * Twenty-two library attributes and no platform entry; the "WithText" variants sit directly
     * after their plain counterparts only where the names sort that way, so index lookups must not
     * assume pairs.
     */
    public static final int[] c = {
            com.tuya.sdk.scene.R.attr.backgroundColor,
            com.tuya.sdk.scene.R.attr.badgeGravity,
            com.landalin.axiata.iotapp.R.attr.badgeHeight,
            com.landalin.axiata.iotapp.R.attr.badgeRadius,
            com.landalin.axiata.iotapp.R.attr.badgeShapeAppearance,
            com.landalin.axiata.iotapp.R.attr.badgeShapeAppearanceOverlay,
            com.landalin.axiata.iotapp.R.attr.badgeTextAppearance,
            com.tuya.sdk.scene.R.attr.badgeTextColor,
            com.landalin.axiata.iotapp.R.attr.badgeWidePadding,
            com.landalin.axiata.iotapp.R.attr.badgeWidth,
            com.landalin.axiata.iotapp.R.attr.badgeWithTextHeight,
            com.landalin.axiata.iotapp.R.attr.badgeWithTextRadius,
            com.landalin.axiata.iotapp.R.attr.badgeWithTextShapeAppearance,
            com.landalin.axiata.iotapp.R.attr.badgeWithTextShapeAppearanceOverlay,
            com.landalin.axiata.iotapp.R.attr.badgeWithTextWidth,
            com.tuya.sdk.scene.R.attr.horizontalOffset,
            com.landalin.axiata.iotapp.R.attr.horizontalOffsetWithText,
            com.tuya.sdk.scene.R.attr.maxCharacterCount,
            com.tuya.sdk.scene.R.attr.number,
            com.landalin.axiata.iotapp.R.attr.offsetAlignmentMode,
            com.tuya.sdk.scene.R.attr.verticalOffset,
            com.landalin.axiata.iotapp.R.attr.verticalOffsetWithText
    };
    /**
     * The platform indeterminate attribute sits at index 0, followed by eight library attributes,
     * giving nine slots in all.
     */
    public static final int[] d = {
            android.R.attr.indeterminate,
            com.tuya.sdk.scene.R.attr.hideAnimationBehavior,
            com.tuya.sdk.scene.R.attr.indicatorColor,
            com.tuya.sdk.scene.R.attr.minHideDelay,
            com.tuya.sdk.scene.R.attr.showAnimationBehavior,
            com.tuya.sdk.scene.R.attr.showDelay,
            com.tuya.sdk.scene.R.attr.trackColor,
            com.tuya.sdk.scene.R.attr.trackCornerRadius,
            com.tuya.sdk.scene.R.attr.trackThickness
    };
    /**
     * The library elevation constant also appears in a at index 3; here it sits at index 2, so the
     * same ID has a different position in each array and indexes cannot be shared between them.
     */
    public static final int[] e = {
            com.landalin.axiata.iotapp.R.attr.addElevationShadow,
            com.tuya.sdk.log.R.attr.backgroundTint,
            com.tuya.sdk.log.R.attr.elevation,
            com.tuya.sdk.scene.R.attr.fabAlignmentMode,
            com.landalin.axiata.iotapp.R.attr.fabAlignmentModeEndMargin,
            com.landalin.axiata.iotapp.R.attr.fabAnchorMode,
            com.tuya.sdk.scene.R.attr.fabAnimationMode,
            com.tuya.sdk.scene.R.attr.fabCradleMargin,
            com.tuya.sdk.scene.R.attr.fabCradleRoundedCornerRadius,
            com.tuya.sdk.scene.R.attr.fabCradleVerticalOffset,
            com.tuya.sdk.scene.R.attr.hideOnScroll,
            com.landalin.axiata.iotapp.R.attr.menuAlignmentMode,
            com.tuya.sdk.scene.R.attr.navigationIconTint,
            com.tuya.sdk.scene.R.attr.paddingBottomSystemWindowInsets,
            com.tuya.sdk.scene.R.attr.paddingLeftSystemWindowInsets,
            com.tuya.sdk.scene.R.attr.paddingRightSystemWindowInsets,
            com.landalin.axiata.iotapp.R.attr.removeEmbeddedFabElevation
    };
    /**
     * One platform entry, minHeight, at index 0, then two library attributes.
     */
    public static final int[] f = {
            android.R.attr.minHeight,
            com.landalin.axiata.iotapp.R.attr.compatShadowEnabled,
            com.tuya.sdk.scene.R.attr.itemHorizontalTranslationEnabled
    };
    /**
     * Entries 14 through 20 here are the same seven inset IDs, in the same order, that make up v,
     * and entries 0 through 4 match the first five of X; an index valid in one array still names a
     * different slot in the other once the offset differs.
     */
    public static final int[] g = {
            android.R.attr.maxWidth,
            android.R.attr.maxHeight,
            android.R.attr.elevation,
            com.tuya.sdk.log.R.attr.backgroundTint,
            com.tuya.sdk.scene.R.attr.behavior_draggable,
            com.tuya.sdk.scene.R.attr.behavior_expandedOffset,
            com.tuya.sdk.scene.R.attr.behavior_fitToContents,
            com.tuya.sdk.scene.R.attr.behavior_halfExpandedRatio,
            com.tuya.sdk.log.R.attr.behavior_hideable,
            com.tuya.sdk.log.R.attr.behavior_peekHeight,
            com.tuya.sdk.scene.R.attr.behavior_saveFlags,
            com.landalin.axiata.iotapp.R.attr.behavior_significantVelocityThreshold,
            com.tuya.sdk.log.R.attr.behavior_skipCollapsed,
            com.tuya.sdk.scene.R.attr.gestureInsetBottomIgnored,
            com.landalin.axiata.iotapp.R.attr.marginLeftSystemWindowInsets,
            com.landalin.axiata.iotapp.R.attr.marginRightSystemWindowInsets,
            com.landalin.axiata.iotapp.R.attr.marginTopSystemWindowInsets,
            com.tuya.sdk.scene.R.attr.paddingBottomSystemWindowInsets,
            com.tuya.sdk.scene.R.attr.paddingLeftSystemWindowInsets,
            com.tuya.sdk.scene.R.attr.paddingRightSystemWindowInsets,
            com.landalin.axiata.iotapp.R.attr.paddingTopSystemWindowInsets,
            com.tuya.sdk.scene.R.attr.shapeAppearance,
            com.tuya.sdk.scene.R.attr.shapeAppearanceOverlay,
            com.landalin.axiata.iotapp.R.attr.shouldRemoveExpandedCorners
    };
    /**
     * Platform minWidth and minHeight take indexes 0 and 1, then eleven library attributes follow,
     * for thirteen slots. W holds the same contentPadding constants but interleaves start and end
     * variants, so contentPaddingBottom is index 9 here and index 1 there.
     */
    public static final int[] h = {
            android.R.attr.minWidth,
            android.R.attr.minHeight,
            com.tuya.sdk.log.R.attr.cardBackgroundColor,
            com.tuya.sdk.log.R.attr.cardCornerRadius,
            com.tuya.sdk.log.R.attr.cardElevation,
            com.tuya.sdk.log.R.attr.cardMaxElevation,
            com.tuya.sdk.log.R.attr.cardPreventCornerOverlap,
            com.tuya.sdk.log.R.attr.cardUseCompatPadding,
            com.tuya.sdk.log.R.attr.contentPadding,
            com.tuya.sdk.log.R.attr.contentPaddingBottom,
            com.tuya.sdk.log.R.attr.contentPaddingLeft,
            com.tuya.sdk.log.R.attr.contentPaddingRight,
            com.tuya.sdk.log.R.attr.contentPaddingTop
    };
    /**
     * The first seven slots are platform attributes, from textAppearance through checkable, and
     * library attributes follow. The platform checkable ID also appears in y at index 5 and in C
     * at index 0.
     */
    public static final int[] i = {
            android.R.attr.textAppearance,
            android.R.attr.textSize,
            android.R.attr.textColor,
            android.R.attr.ellipsize,
            android.R.attr.maxWidth,
            android.R.attr.text,
            android.R.attr.checkable,
            com.tuya.sdk.scene.R.attr.checkedIcon,
            com.tuya.sdk.scene.R.attr.checkedIconEnabled,
            com.tuya.sdk.scene.R.attr.checkedIconTint,
            com.tuya.sdk.scene.R.attr.checkedIconVisible,
            com.tuya.sdk.scene.R.attr.chipBackgroundColor,
            com.tuya.sdk.scene.R.attr.chipCornerRadius,
            com.tuya.sdk.scene.R.attr.chipEndPadding,
            com.tuya.sdk.scene.R.attr.chipIcon,
            com.tuya.sdk.scene.R.attr.chipIconEnabled,
            com.tuya.sdk.scene.R.attr.chipIconSize,
            com.tuya.sdk.scene.R.attr.chipIconTint,
            com.tuya.sdk.scene.R.attr.chipIconVisible,
            com.tuya.sdk.scene.R.attr.chipMinHeight,
            com.tuya.sdk.scene.R.attr.chipMinTouchTargetSize,
            com.tuya.sdk.scene.R.attr.chipStartPadding,
            com.tuya.sdk.scene.R.attr.chipStrokeColor,
            com.tuya.sdk.scene.R.attr.chipStrokeWidth,
            com.tuya.sdk.scene.R.attr.chipSurfaceColor,
            com.tuya.sdk.log.R.attr.closeIcon,
            com.tuya.sdk.scene.R.attr.closeIconEnabled,
            com.tuya.sdk.scene.R.attr.closeIconEndPadding,
            com.tuya.sdk.scene.R.attr.closeIconSize,
            com.tuya.sdk.scene.R.attr.closeIconStartPadding,
            com.tuya.sdk.scene.R.attr.closeIconTint,
            com.tuya.sdk.scene.R.attr.closeIconVisible,
            com.tuya.sdk.scene.R.attr.ensureMinTouchTargetSize,
            com.tuya.sdk.scene.R.attr.hideMotionSpec,
            com.tuya.sdk.scene.R.attr.iconEndPadding,
            com.tuya.sdk.scene.R.attr.iconStartPadding,
            com.tuya.sdk.log.R.attr.rippleColor,
            com.tuya.sdk.scene.R.attr.shapeAppearance,
            com.tuya.sdk.scene.R.attr.shapeAppearanceOverlay,
            com.tuya.sdk.scene.R.attr.showMotionSpec,
            com.tuya.sdk.scene.R.attr.textEndPadding,
            com.tuya.sdk.scene.R.attr.textStartPadding
    };
    /**
     * Seven library attributes; selectionRequired and singleSelection also occur in z, at indexes
     * 2 and 3 there instead of 4 and 6 here.
     */
    public static final int[] j = {
            com.tuya.sdk.scene.R.attr.checkedChip,
            com.tuya.sdk.scene.R.attr.chipSpacing,
            com.tuya.sdk.scene.R.attr.chipSpacingHorizontal,
            com.tuya.sdk.scene.R.attr.chipSpacingVertical,
            com.tuya.sdk.scene.R.attr.selectionRequired,
            com.tuya.sdk.scene.R.attr.singleLine,
            com.tuya.sdk.scene.R.attr.singleSelection
    };
    /**
     * Three library attributes with no platform entry.
     */
    public static final int[] k = {
            com.tuya.sdk.scene.R.attr.indicatorDirectionCircular,
            com.tuya.sdk.scene.R.attr.indicatorInset,
            com.tuya.sdk.scene.R.attr.indicatorSize
    };
    /**
     * Two library attributes only.
     */
    public static final int[] l = {
            com.tuya.sdk.scene.R.attr.clockFaceBackgroundColor,
            com.tuya.sdk.scene.R.attr.clockNumberTextColor
    };
    /**
     * The materialCircleRadius constant is index 1 here and the sole entry, index 0, in P.
     */
    public static final int[] m = {
            com.tuya.sdk.scene.R.attr.clockHandColor,
            com.tuya.sdk.scene.R.attr.materialCircleRadius,
            com.tuya.sdk.scene.R.attr.selectorSize
    };
    /**
     * No platform entry; attributes come from three different R classes, so two same-named
     * attributes from different R classes would be distinct constants and take separate slots.
     */
    public static final int[] n = {
            com.tuya.sdk.log.R.attr.collapsedTitleGravity,
            com.tuya.sdk.log.R.attr.collapsedTitleTextAppearance,
            com.landalin.axiata.iotapp.R.attr.collapsedTitleTextColor,
            com.tuya.sdk.log.R.attr.contentScrim,
            com.tuya.sdk.log.R.attr.expandedTitleGravity,
            com.tuya.sdk.log.R.attr.expandedTitleMargin,
            com.tuya.sdk.log.R.attr.expandedTitleMarginBottom,
            com.tuya.sdk.log.R.attr.expandedTitleMarginEnd,
            com.tuya.sdk.log.R.attr.expandedTitleMarginStart,
            com.tuya.sdk.log.R.attr.expandedTitleMarginTop,
            com.tuya.sdk.log.R.attr.expandedTitleTextAppearance,
            com.landalin.axiata.iotapp.R.attr.expandedTitleTextColor,
            com.landalin.axiata.iotapp.R.attr.extraMultilineHeightEnabled,
            com.landalin.axiata.iotapp.R.attr.forceApplySystemWindowInsetTop,
            com.tuya.sdk.scene.R.attr.maxLines,
            com.tuya.sdk.log.R.attr.scrimAnimationDuration,
            com.tuya.sdk.log.R.attr.scrimVisibleHeightTrigger,
            com.tuya.sdk.log.R.attr.statusBarScrim,
            com.tuya.sdk.log.R.attr.title,
            com.landalin.axiata.iotapp.R.attr.titleCollapseMode,
            com.tuya.sdk.log.R.attr.titleEnabled,
            com.landalin.axiata.iotapp.R.attr.titlePositionInterpolator,
            com.landalin.axiata.iotapp.R.attr.titleTextEllipsize,
            com.tuya.sdk.log.R.attr.toolbarId
    };
    /**
     * Two library attributes, indexes 0 and 1.
     */
    public static final int[] o = {
            com.tuya.sdk.log.R.attr.layout_collapseMode,
            com.tuya.sdk.log.R.attr.layout_collapseParallaxMultiplier
    };
    /**
     * hideMotionSpec and showMotionSpec here are the same constants used in i and r, each at a
     * different index in each array.
     */
    public static final int[] p = {
            com.tuya.sdk.scene.R.attr.collapsedSize,
            com.tuya.sdk.log.R.attr.elevation,
            com.tuya.sdk.scene.R.attr.extendMotionSpec,
            com.landalin.axiata.iotapp.R.attr.extendStrategy,
            com.tuya.sdk.scene.R.attr.hideMotionSpec,
            com.tuya.sdk.scene.R.attr.showMotionSpec,
            com.tuya.sdk.scene.R.attr.shrinkMotionSpec
    };
    /**
     * behavior_autoHide is index 0 here and is also the only entry of s.
     */
    public static final int[] q = {
            com.tuya.sdk.log.R.attr.behavior_autoHide,
            com.tuya.sdk.scene.R.attr.behavior_autoShrink
    };
    /**
     * The platform enabled attribute is index 0; the rest are library and app attributes, so a
     * reader indexing this array must count past the single platform slot.
     */
    public static final int[] r = {
            android.R.attr.enabled,
            com.tuya.sdk.log.R.attr.backgroundTint,
            com.tuya.sdk.log.R.attr.backgroundTintMode,
            com.tuya.sdk.log.R.attr.borderWidth,
            com.tuya.sdk.log.R.attr.elevation,
            com.tuya.sdk.scene.R.attr.ensureMinTouchTargetSize,
            com.tuya.sdk.log.R.attr.fabCustomSize,
            com.tuya.sdk.log.R.attr.fabSize,
            com.landalin.axiata.iotapp.R.attr.fab_colorDisabled,
            com.landalin.axiata.iotapp.R.attr.fab_colorNormal,
            com.landalin.axiata.iotapp.R.attr.fab_colorPressed,
            com.landalin.axiata.iotapp.R.attr.fab_colorRipple,
            com.landalin.axiata.iotapp.R.attr.fab_elevationCompat,
            com.landalin.axiata.iotapp.R.attr.fab_hideAnimation,
            com.landalin.axiata.iotapp.R.attr.fab_label,
            com.landalin.axiata.iotapp.R.attr.fab_progress,
            com.landalin.axiata.iotapp.R.attr.fab_progress_backgroundColor,
            com.landalin.axiata.iotapp.R.attr.fab_progress_color,
            com.landalin.axiata.iotapp.R.attr.fab_progress_indeterminate,
            com.landalin.axiata.iotapp.R.attr.fab_progress_max,
            com.landalin.axiata.iotapp.R.attr.fab_progress_showBackground,
            com.landalin.axiata.iotapp.R.attr.fab_shadowColor,
            com.landalin.axiata.iotapp.R.attr.fab_shadowRadius,
            com.landalin.axiata.iotapp.R.attr.fab_shadowXOffset,
            com.landalin.axiata.iotapp.R.attr.fab_shadowYOffset,
            com.landalin.axiata.iotapp.R.attr.fab_showAnimation,
            com.landalin.axiata.iotapp.R.attr.fab_showShadow,
            com.landalin.axiata.iotapp.R.attr.fab_size,
            com.tuya.sdk.scene.R.attr.hideMotionSpec,
            com.tuya.sdk.scene.R.attr.hoveredFocusedTranslationZ,
            com.tuya.sdk.scene.R.attr.maxImageSize,
            com.tuya.sdk.log.R.attr.pressedTranslationZ,
            com.tuya.sdk.log.R.attr.rippleColor,
            com.tuya.sdk.scene.R.attr.shapeAppearance,
            com.tuya.sdk.scene.R.attr.shapeAppearanceOverlay,
            com.tuya.sdk.scene.R.attr.showMotionSpec,
            com.tuya.sdk.log.R.attr.useCompatPadding
    };
    /**
     * A one-element array whose only slot, index 0, repeats the first entry of q.
     */
    public static final int[] s = {
            com.tuya.sdk.log.R.attr.behavior_autoHide
    };
    /**
     * Two library attributes only.
     */
    public static final int[] t = {
            com.tuya.sdk.scene.R.attr.itemSpacing,
            com.tuya.sdk.scene.R.attr.lineSpacing
    };
    /**
     * Platform foreground and foregroundGravity take indexes 0 and 1 ahead of one library
     * attribute.
     */
    public static final int[] u = {
            android.R.attr.foreground,
            android.R.attr.foregroundGravity,
            com.tuya.sdk.log.R.attr.foregroundInsidePadding
    };
    /**
     * Seven inset attributes, identical in value and order to g's entries 14 through 20.
     */
    public static final int[] v = {
            com.landalin.axiata.iotapp.R.attr.marginLeftSystemWindowInsets,
            com.landalin.axiata.iotapp.R.attr.marginRightSystemWindowInsets,
            com.landalin.axiata.iotapp.R.attr.marginTopSystemWindowInsets,
            com.tuya.sdk.scene.R.attr.paddingBottomSystemWindowInsets,
            com.tuya.sdk.scene.R.attr.paddingLeftSystemWindowInsets,
            com.tuya.sdk.scene.R.attr.paddingRightSystemWindowInsets,
            com.landalin.axiata.iotapp.R.attr.paddingTopSystemWindowInsets
    };
    /**
     * Two library attributes only.
     */
    public static final int[] w = {
            com.tuya.sdk.scene.R.attr.indeterminateAnimationType,
            com.tuya.sdk.scene.R.attr.indicatorDirectionLinear
    };
    /**
     * Platform inputType and popupElevation come first, then four app attributes.
     */
    public static final int[] x = {
            android.R.attr.inputType,
            android.R.attr.popupElevation,
            com.landalin.axiata.iotapp.R.attr.simpleItemLayout,
            com.landalin.axiata.iotapp.R.attr.simpleItemSelectedColor,
            com.landalin.axiata.iotapp.R.attr.simpleItemSelectedRippleColor,
            com.landalin.axiata.iotapp.R.attr.simpleItems
    };
    /**
     * The five platform entries background, insetLeft, insetRight, insetTop, insetBottom and
     * checkable fill indexes 0 to 5; the four inset IDs reappear in B at indexes 0 to 3.
     */
    public static final int[] y = {
            android.R.attr.background,
            android.R.attr.insetLeft,
            android.R.attr.insetRight,
            android.R.attr.insetTop,
            android.R.attr.insetBottom,
            android.R.attr.checkable,
            com.tuya.sdk.log.R.attr.backgroundTint,
            com.tuya.sdk.log.R.attr.backgroundTintMode,
            com.tuya.sdk.scene.R.attr.cornerRadius,
            com.tuya.sdk.log.R.attr.elevation,
            com.tuya.sdk.log.R.attr.icon,
            com.tuya.sdk.scene.R.attr.iconGravity,
            com.tuya.sdk.scene.R.attr.iconPadding,
            com.tuya.sdk.scene.R.attr.iconSize,
            com.tuya.sdk.log.R.attr.iconTint,
            com.tuya.sdk.log.R.attr.iconTintMode,
            com.tuya.sdk.log.R.attr.rippleColor,
            com.tuya.sdk.scene.R.attr.shapeAppearance,
            com.tuya.sdk.scene.R.attr.shapeAppearanceOverlay,
            com.tuya.sdk.scene.R.attr.strokeColor,
            com.tuya.sdk.scene.R.attr.strokeWidth,
            com.landalin.axiata.iotapp.R.attr.toggleCheckedStateOnClick
    };
    /**
     * Platform enabled at index 0, then three library attributes shared by name and value with j.
     */
    public static final int[] z = {
            android.R.attr.enabled,
            com.tuya.sdk.scene.R.attr.checkedButton,
            com.tuya.sdk.scene.R.attr.selectionRequired,
            com.tuya.sdk.scene.R.attr.singleSelection
    };
    /**
     * Platform windowFullscreen at index 0, then nine library style attributes.
     */
    public static final int[] A = {
            android.R.attr.windowFullscreen,
            com.tuya.sdk.scene.R.attr.dayInvalidStyle,
            com.tuya.sdk.scene.R.attr.daySelectedStyle,
            com.tuya.sdk.scene.R.attr.dayStyle,
            com.tuya.sdk.scene.R.attr.dayTodayStyle,
            com.tuya.sdk.scene.R.attr.nestedScrollable,
            com.tuya.sdk.scene.R.attr.rangeFillColor,
            com.tuya.sdk.scene.R.attr.yearSelectedStyle,
            com.tuya.sdk.scene.R.attr.yearStyle,
            com.tuya.sdk.scene.R.attr.yearTodayStyle
    };
    /**
     * The four platform inset attributes occupy indexes 0 to 3 in the same order they have in y,
     * followed by six library attributes.
     */
    public static final int[] B = {
            android.R.attr.insetLeft,
            android.R.attr.insetRight,
            android.R.attr.insetTop,
            android.R.attr.insetBottom,
            com.tuya.sdk.scene.R.attr.itemFillColor,
            com.tuya.sdk.scene.R.attr.itemShapeAppearance,
            com.tuya.sdk.scene.R.attr.itemShapeAppearanceOverlay,
            com.tuya.sdk.scene.R.attr.itemStrokeColor,
            com.tuya.sdk.scene.R.attr.itemStrokeWidth,
            com.tuya.sdk.log.R.attr.itemTextColor
    };
    /**
     * Platform checkable is index 0, then twelve library and app attributes.
     */
    public static final int[] C = {
            android.R.attr.checkable,
            com.tuya.sdk.scene.R.attr.cardForegroundColor,
            com.tuya.sdk.scene.R.attr.checkedIcon,
            com.landalin.axiata.iotapp.R.attr.checkedIconGravity,
            com.tuya.sdk.scene.R.attr.checkedIconMargin,
            com.tuya.sdk.scene.R.attr.checkedIconSize,
            com.tuya.sdk.scene.R.attr.checkedIconTint,
            com.tuya.sdk.log.R.attr.rippleColor,
            com.tuya.sdk.scene.R.attr.shapeAppearance,
            com.tuya.sdk.scene.R.attr.shapeAppearanceOverlay,
            com.tuya.sdk.scene.R.attr.state_dragged,
            com.tuya.sdk.scene.R.attr.strokeColor,
            com.tuya.sdk.scene.R.attr.strokeWidth
    };
    /**
     * Eleven entries with platform button at index 0; buttonTint is index 5 and
     * useMaterialThemeColors index 10, while F puts these same two constants at indexes 0 and 1.
     */
    public static final int[] D = {
            android.R.attr.button,
            com.tuya.sdk.log.R.attr.buttonCompat,
            com.landalin.axiata.iotapp.R.attr.buttonIcon,
            com.landalin.axiata.iotapp.R.attr.buttonIconTint,
            com.landalin.axiata.iotapp.R.attr.buttonIconTintMode,
            com.tuya.sdk.log.R.attr.buttonTint,
            com.landalin.axiata.iotapp.R.attr.centerIfNoTextEnabled,
            com.landalin.axiata.iotapp.R.attr.checkedState,
            com.landalin.axiata.iotapp.R.attr.errorAccessibilityLabel,
            com.landalin.axiata.iotapp.R.attr.errorShown,
            com.tuya.sdk.scene.R.attr.useMaterialThemeColors
    };
    /**
     * Five app attributes and no platform entry.
     */
    public static final int[] E = {
            com.landalin.axiata.iotapp.R.attr.dividerColor,
            com.landalin.axiata.iotapp.R.attr.dividerInsetEnd,
            com.landalin.axiata.iotapp.R.attr.dividerInsetStart,
            com.landalin.axiata.iotapp.R.attr.dividerThickness,
            com.landalin.axiata.iotapp.R.attr.lastItemDecorated
    };
    /**
     * Holds two of D's constants, buttonTint then useMaterialThemeColors, at indexes 0 and 1.
     */
    public static final int[] F = {
            com.tuya.sdk.log.R.attr.buttonTint,
            com.tuya.sdk.scene.R.attr.useMaterialThemeColors
    };
    /**
     * Just the shapeAppearance and shapeAppearanceOverlay pair, which many other arrays here also
     * contain at varying positions.
     */
    public static final int[] G = {
            com.tuya.sdk.scene.R.attr.shapeAppearance,
            com.tuya.sdk.scene.R.attr.shapeAppearanceOverlay
    };
    /**
     * Six app attributes only.
     */
    public static final int[] H = {
            com.landalin.axiata.iotapp.R.attr.thumbIcon,
            com.landalin.axiata.iotapp.R.attr.thumbIconTint,
            com.landalin.axiata.iotapp.R.attr.thumbIconTintMode,
            com.landalin.axiata.iotapp.R.attr.trackDecoration,
            com.landalin.axiata.iotapp.R.attr.trackDecorationTint,
            com.landalin.axiata.iotapp.R.attr.trackDecorationTintMode
    };
    /**
     * Index 1 is the platform lineHeight and index 2 a library lineHeight; they are different
     * constants despite the shared name, so each keeps its own slot. J shares these two at the
     * same indexes.
     */
    public static final int[] I = {
            android.R.attr.letterSpacing,
            android.R.attr.lineHeight,
            com.tuya.sdk.log.R.attr.lineHeight
    };
    public static final int[] J = {
            android.R.attr.textAppearance,
            android.R.attr.lineHeight,
            com.tuya.sdk.log.R.attr.lineHeight
    };
    /**
     * Five entries, all from app or library R classes.
     */
    public static final int[] K = {
            com.landalin.axiata.iotapp.R.attr.logoAdjustViewBounds,
            com.landalin.axiata.iotapp.R.attr.logoScaleType,
            com.tuya.sdk.scene.R.attr.navigationIconTint,
            com.landalin.axiata.iotapp.R.attr.subtitleCentered,
            com.landalin.axiata.iotapp.R.attr.titleCentered
    };
    /**
     * Platform height, width and color take indexes 0 to 2, ahead of two non-platform attributes.
     */
    public static final int[] L = {
            android.R.attr.height,
            android.R.attr.width,
            android.R.attr.color,
            com.landalin.axiata.iotapp.R.attr.marginHorizontal,
            com.tuya.sdk.scene.R.attr.shapeAppearance
    };
    /**
     * Fourteen non-platform attributes with no platform entry.
     */
    public static final int[] M = {
            com.tuya.sdk.log.R.attr.backgroundTint,
            com.tuya.sdk.log.R.attr.elevation,
            com.landalin.axiata.iotapp.R.attr.itemActiveIndicatorStyle,
            com.tuya.sdk.log.R.attr.itemBackground,
            com.tuya.sdk.scene.R.attr.itemIconSize,
            com.tuya.sdk.log.R.attr.itemIconTint,
            com.landalin.axiata.iotapp.R.attr.itemPaddingBottom,
            com.landalin.axiata.iotapp.R.attr.itemPaddingTop,
            com.tuya.sdk.scene.R.attr.itemRippleColor,
            com.tuya.sdk.scene.R.attr.itemTextAppearanceActive,
            com.tuya.sdk.scene.R.attr.itemTextAppearanceInactive,
            com.tuya.sdk.log.R.attr.itemTextColor,
            com.tuya.sdk.scene.R.attr.labelVisibilityMode,
            com.tuya.sdk.log.R.attr.menu
    };
    /**
     * Five non-platform attributes; paddingBottomSystemWindowInsets and
     * paddingTopSystemWindowInsets here match constants in g, v and e.
     */
    public static final int[] N = {
            com.tuya.sdk.log.R.attr.headerLayout,
            com.landalin.axiata.iotapp.R.attr.itemMinHeight,
            com.landalin.axiata.iotapp.R.attr.menuGravity,
            com.tuya.sdk.scene.R.attr.paddingBottomSystemWindowInsets,
            com.landalin.axiata.iotapp.R.attr.paddingTopSystemWindowInsets
    };
    /**
     * Four platform attributes, layout_gravity, background, fitsSystemWindows and maxWidth, fill
     * indexes 0 to 3 before the long run of library and app attributes.
     */
    public static final int[] O = {
            android.R.attr.layout_gravity,
            android.R.attr.background,
            android.R.attr.fitsSystemWindows,
            android.R.attr.maxWidth,
            com.landalin.axiata.iotapp.R.attr.bottomInsetScrimEnabled,
            com.landalin.axiata.iotapp.R.attr.dividerInsetEnd,
            com.landalin.axiata.iotapp.R.attr.dividerInsetStart,
            com.landalin.axiata.iotapp.R.attr.drawerLayoutCornerSize,
            com.tuya.sdk.log.R.attr.elevation,
            com.tuya.sdk.log.R.attr.headerLayout,
            com.tuya.sdk.log.R.attr.itemBackground,
            com.tuya.sdk.scene.R.attr.itemHorizontalPadding,
            com.tuya.sdk.scene.R.attr.itemIconPadding,
            com.tuya.sdk.scene.R.attr.itemIconSize,
            com.tuya.sdk.log.R.attr.itemIconTint,
            com.tuya.sdk.scene.R.attr.itemMaxLines,
            com.tuya.sdk.scene.R.attr.itemRippleColor,
            com.tuya.sdk.scene.R.attr.itemShapeAppearance,
            com.tuya.sdk.scene.R.attr.itemShapeAppearanceOverlay,
            com.tuya.sdk.scene.R.attr.itemShapeFillColor,
            com.tuya.sdk.scene.R.attr.itemShapeInsetBottom,
            com.tuya.sdk.scene.R.attr.itemShapeInsetEnd,
            com.tuya.sdk.scene.R.attr.itemShapeInsetStart,
            com.tuya.sdk.scene.R.attr.itemShapeInsetTop,
            com.tuya.sdk.log.R.attr.itemTextAppearance,
            com.tuya.sdk.log.R.attr.itemTextColor,
            com.landalin.axiata.iotapp.R.attr.itemVerticalPadding,
            com.tuya.sdk.log.R.attr.menu,
            com.tuya.sdk.scene.R.attr.shapeAppearance,
            com.tuya.sdk.scene.R.attr.shapeAppearanceOverlay,
            com.landalin.axiata.iotapp.R.attr.subheaderColor,
            com.landalin.axiata.iotapp.R.attr.subheaderInsetEnd,
            com.landalin.axiata.iotapp.R.attr.subheaderInsetStart,
            com.landalin.axiata.iotapp.R.attr.subheaderTextAppearance,
            com.landalin.axiata.iotapp.R.attr.topInsetScrimEnabled
    };
    /**
     * One slot holding the same constant that m stores at index 1.
     */
    public static final int[] P = {
            com.tuya.sdk.scene.R.attr.materialCircleRadius
    };
    /**
     * Two library attributes only.
     */
    public static final int[] Q = {
            com.tuya.sdk.scene.R.attr.minSeparation,
            com.tuya.sdk.scene.R.attr.values
    };
    /**
     * Because this class declares a field named R, a plain R.attr reference written inside it
     * would resolve R to this field under Java name rules, so attribute references in this class
     * must stay fully qualified.
     */
    public static final int[] R = {
            com.tuya.sdk.log.R.attr.insetForeground
    };
    /**
     * A single library attribute at index 0.
     */
    public static final int[] S = {
            com.tuya.sdk.log.R.attr.behavior_overlapTop
    };
    /**
     * Platform textAppearance, text and hint fill indexes 0 to 2, then nine non-platform
     * attributes.
     */
    public static final int[] T = {
            android.R.attr.textAppearance,
            android.R.attr.text,
            android.R.attr.hint,
            com.landalin.axiata.iotapp.R.attr.defaultMarginsEnabled,
            com.landalin.axiata.iotapp.R.attr.defaultScrollFlagsEnabled,
            com.tuya.sdk.log.R.attr.elevation,
            com.landalin.axiata.iotapp.R.attr.forceDefaultNavigationOnClickListener,
            com.landalin.axiata.iotapp.R.attr.hideNavigationIcon,
            com.tuya.sdk.scene.R.attr.navigationIconTint,
            com.tuya.sdk.scene.R.attr.strokeColor,
            com.tuya.sdk.scene.R.attr.strokeWidth,
            com.landalin.axiata.iotapp.R.attr.tintNavigationIcon
    };
    /**
     * The first seven slots are platform attributes, ending with imeOptions at index 6; all later
     * slots are library or app attributes.
     */
    public static final int[] U = {
            android.R.attr.textAppearance,
            android.R.attr.focusable,
            android.R.attr.maxWidth,
            android.R.attr.text,
            android.R.attr.hint,
            android.R.attr.inputType,
            android.R.attr.imeOptions,
            com.landalin.axiata.iotapp.R.attr.animateMenuItems,
            com.landalin.axiata.iotapp.R.attr.animateNavigationIcon,
            com.landalin.axiata.iotapp.R.attr.autoShowKeyboard,
            com.tuya.sdk.log.R.attr.closeIcon,
            com.tuya.sdk.log.R.attr.commitIcon,
            com.tuya.sdk.log.R.attr.defaultQueryHint,
            com.tuya.sdk.log.R.attr.goIcon,
            com.tuya.sdk.log.R.attr.headerLayout,
            com.landalin.axiata.iotapp.R.attr.hideNavigationIcon,
            com.tuya.sdk.log.R.attr.iconifiedByDefault,
            com.tuya.sdk.log.R.attr.layout,
            com.tuya.sdk.log.R.attr.queryBackground,
            com.tuya.sdk.log.R.attr.queryHint,
            com.tuya.sdk.log.R.attr.searchHintIcon,
            com.tuya.sdk.log.R.attr.searchIcon,
            com.landalin.axiata.iotapp.R.attr.searchPrefixText,
            com.tuya.sdk.log.R.attr.submitBackground,
            com.tuya.sdk.log.R.attr.suggestionRowLayout,
            com.landalin.axiata.iotapp.R.attr.useDrawerArrowDrawable,
            com.tuya.sdk.log.R.attr.voiceIcon
    };
    /**
     * Ten library attributes: the general cornerFamily then its four per-corner forms, then the
     * general cornerSize then its four per-corner forms.
     */
    public static final int[] V = {
            com.tuya.sdk.scene.R.attr.cornerFamily,
            com.tuya.sdk.scene.R.attr.cornerFamilyBottomLeft,
            com.tuya.sdk.scene.R.attr.cornerFamilyBottomRight,
            com.tuya.sdk.scene.R.attr.cornerFamilyTopLeft,
            com.tuya.sdk.scene.R.attr.cornerFamilyTopRight,
            com.tuya.sdk.scene.R.attr.cornerSize,
            com.tuya.sdk.scene.R.attr.cornerSizeBottomLeft,
            com.tuya.sdk.scene.R.attr.cornerSizeBottomRight,
            com.tuya.sdk.scene.R.attr.cornerSizeTopLeft,
            com.tuya.sdk.scene.R.attr.cornerSizeTopRight
    };
    /**
     * Eleven library attributes; see h for how the contentPadding entries shift index between the
     * two arrays.
     */
    public static final int[] W = {
            com.tuya.sdk.log.R.attr.contentPadding,
            com.tuya.sdk.log.R.attr.contentPaddingBottom,
            com.tuya.sdk.scene.R.attr.contentPaddingEnd,
            com.tuya.sdk.log.R.attr.contentPaddingLeft,
            com.tuya.sdk.log.R.attr.contentPaddingRight,
            com.tuya.sdk.scene.R.attr.contentPaddingStart,
            com.tuya.sdk.log.R.attr.contentPaddingTop,
            com.tuya.sdk.scene.R.attr.shapeAppearance,
            com.tuya.sdk.scene.R.attr.shapeAppearanceOverlay,
            com.tuya.sdk.scene.R.attr.strokeColor,
            com.tuya.sdk.scene.R.attr.strokeWidth
    };
    /**
     * The first five entries equal g's first five, then one app attribute, then the
     * shapeAppearance pair.
     */
    public static final int[] X = {
            android.R.attr.maxWidth,
            android.R.attr.maxHeight,
            android.R.attr.elevation,
            com.tuya.sdk.log.R.attr.backgroundTint,
            com.tuya.sdk.scene.R.attr.behavior_draggable,
            com.landalin.axiata.iotapp.R.attr.coplanarSiblingViewId,
            com.tuya.sdk.scene.R.attr.shapeAppearance,
            com.tuya.sdk.scene.R.attr.shapeAppearanceOverlay
    };
    /**
     * Platform enabled, value, stepSize, valueFrom and valueTo fill indexes 0 to 4 ahead of twenty
     * library and app attributes.
     */
    public static final int[] Y = {
            android.R.attr.enabled,
            android.R.attr.value,
            android.R.attr.stepSize,
            android.R.attr.valueFrom,
            android.R.attr.valueTo,
            com.tuya.sdk.scene.R.attr.haloColor,
            com.tuya.sdk.scene.R.attr.haloRadius,
            com.tuya.sdk.scene.R.attr.labelBehavior,
            com.tuya.sdk.scene.R.attr.labelStyle,
            com.tuya.sdk.scene.R.attr.minTouchTargetSize,
            com.tuya.sdk.scene.R.attr.thumbColor,
            com.tuya.sdk.scene.R.attr.thumbElevation,
            com.tuya.sdk.scene.R.attr.thumbRadius,
            com.tuya.sdk.scene.R.attr.thumbStrokeColor,
            com.tuya.sdk.scene.R.attr.thumbStrokeWidth,
            com.tuya.sdk.scene.R.attr.tickColor,
            com.tuya.sdk.scene.R.attr.tickColorActive,
            com.tuya.sdk.scene.R.attr.tickColorInactive,
            com.landalin.axiata.iotapp.R.attr.tickRadiusActive,
            com.landalin.axiata.iotapp.R.attr.tickRadiusInactive,
            com.tuya.sdk.scene.R.attr.tickVisible,
            com.tuya.sdk.scene.R.attr.trackColor,
            com.tuya.sdk.scene.R.attr.trackColorActive,
            com.tuya.sdk.scene.R.attr.trackColorInactive,
            com.tuya.sdk.scene.R.attr.trackHeight
    };
    /**
     * Platform maxWidth at index 0, then nine non-platform attributes.
     */
    public static final int[] Z = {
            android.R.attr.maxWidth,
            com.tuya.sdk.scene.R.attr.actionTextColorAlpha,
            com.tuya.sdk.scene.R.attr.animationMode,
            com.tuya.sdk.scene.R.attr.backgroundOverlayColorAlpha,
            com.tuya.sdk.log.R.attr.backgroundTint,
            com.tuya.sdk.log.R.attr.backgroundTintMode,
            com.tuya.sdk.log.R.attr.elevation,
            com.tuya.sdk.log.R.attr.maxActionInlineWidth,
            com.tuya.sdk.scene.R.attr.shapeAppearance,
            com.tuya.sdk.scene.R.attr.shapeAppearanceOverlay
    };
    /**
     * One slot holding the same constant as D's index 10 and F's index 1.
     */
    public static final int[] a0 = {
            com.tuya.sdk.scene.R.attr.useMaterialThemeColors
    };
    /**
     * Three platform attributes only: icon, layout and text.
     */
    public static final int[] b0 = {
            android.R.attr.icon,
            android.R.attr.layout,
            android.R.attr.text
    };
    /**
     * Twenty-seven non-platform attributes with no platform entry.
     */
    public static final int[] c0 = {
            com.tuya.sdk.log.R.attr.tabBackground,
            com.tuya.sdk.log.R.attr.tabContentStart,
            com.tuya.sdk.log.R.attr.tabGravity,
            com.tuya.sdk.scene.R.attr.tabIconTint,
            com.tuya.sdk.scene.R.attr.tabIconTintMode,
            com.tuya.sdk.scene.R.attr.tabIndicator,
            com.tuya.sdk.scene.R.attr.tabIndicatorAnimationDuration,
            com.tuya.sdk.scene.R.attr.tabIndicatorAnimationMode,
            com.tuya.sdk.log.R.attr.tabIndicatorColor,
            com.tuya.sdk.scene.R.attr.tabIndicatorFullWidth,
            com.tuya.sdk.scene.R.attr.tabIndicatorGravity,
            com.tuya.sdk.log.R.attr.tabIndicatorHeight,
            com.tuya.sdk.scene.R.attr.tabInlineLabel,
            com.tuya.sdk.log.R.attr.tabMaxWidth,
            com.tuya.sdk.log.R.attr.tabMinWidth,
            com.tuya.sdk.log.R.attr.tabMode,
            com.tuya.sdk.log.R.attr.tabPadding,
            com.tuya.sdk.log.R.attr.tabPaddingBottom,
            com.tuya.sdk.log.R.attr.tabPaddingEnd,
            com.tuya.sdk.log.R.attr.tabPaddingStart,
            com.tuya.sdk.log.R.attr.tabPaddingTop,
            com.tuya.sdk.scene.R.attr.tabRippleColor,
            com.landalin.axiata.iotapp.R.attr.tabSelectedTextAppearance,
            com.tuya.sdk.log.R.attr.tabSelectedTextColor,
            com.tuya.sdk.log.R.attr.tabTextAppearance,
            com.tuya.sdk.log.R.attr.tabTextColor,
            com.tuya.sdk.scene.R.attr.tabUnboundedRipple
    };
    /**
     * The platform fontFamily at index 10 and the library fontFamily at index 12 are separate
     * constants and need separate slots.
     */
    public static final int[] d0 = {
            android.R.attr.textSize,
            android.R.attr.typeface,
            android.R.attr.textStyle,
            android.R.attr.textColor,
            android.R.attr.textColorHint,
            android.R.attr.textColorLink,
            android.R.attr.shadowColor,
            android.R.attr.shadowDx,
            android.R.attr.shadowDy,
            android.R.attr.shadowRadius,
            android.R.attr.fontFamily,
            android.R.attr.textFontWeight,
            com.tuya.sdk.log.R.attr.fontFamily,
            com.tuya.sdk.log.R.attr.fontVariationSettings,
            com.tuya.sdk.log.R.attr.textAllCaps,
            com.tuya.sdk.log.R.attr.textLocale
    };
    /**
     * A single library attribute at index 0.
     */
    public static final int[] e0 = {
            com.tuya.sdk.scene.R.attr.textInputLayoutFocusedRectEnabled
    };
    /**
     * Seven platform attributes, from enabled to minEms, fill indexes 0 to 6; the remaining slots
     * are library and app attributes.
     */
    public static final int[] f0 = {
            android.R.attr.enabled,
            android.R.attr.textColorHint,
            android.R.attr.maxWidth,
            android.R.attr.minWidth,
            android.R.attr.hint,
            android.R.attr.maxEms,
            android.R.attr.minEms,
            com.tuya.sdk.scene.R.attr.boxBackgroundColor,
            com.tuya.sdk.scene.R.attr.boxBackgroundMode,
            com.tuya.sdk.scene.R.attr.boxCollapsedPaddingTop,
            com.tuya.sdk.scene.R.attr.boxCornerRadiusBottomEnd,
            com.tuya.sdk.scene.R.attr.boxCornerRadiusBottomStart,
            com.tuya.sdk.scene.R.attr.boxCornerRadiusTopEnd,
            com.tuya.sdk.scene.R.attr.boxCornerRadiusTopStart,
            com.tuya.sdk.scene.R.attr.boxStrokeColor,
            com.tuya.sdk.scene.R.attr.boxStrokeErrorColor,
            com.tuya.sdk.scene.R.attr.boxStrokeWidth,
            com.tuya.sdk.scene.R.attr.boxStrokeWidthFocused,
            com.tuya.sdk.log.R.attr.counterEnabled,
            com.tuya.sdk.log.R.attr.counterMaxLength,
            com.tuya.sdk.log.R.attr.counterOverflowTextAppearance,
            com.tuya.sdk.scene.R.attr.counterOverflowTextColor,
            com.tuya.sdk.log.R.attr.counterTextAppearance,
            com.tuya.sdk.scene.R.attr.counterTextColor,
            com.tuya.sdk.scene.R.attr.endIconCheckable,
            com.tuya.sdk.scene.R.attr.endIconContentDescription,
            com.tuya.sdk.scene.R.attr.endIconDrawable,
            com.landalin.axiata.iotapp.R.attr.endIconMinSize,
            com.tuya.sdk.scene.R.attr.endIconMode,
            com.landalin.axiata.iotapp.R.attr.endIconScaleType,
            com.tuya.sdk.scene.R.attr.endIconTint,
            com.tuya.sdk.scene.R.attr.endIconTintMode,
            com.landalin.axiata.iotapp.R.attr.errorAccessibilityLiveRegion,
            com.tuya.sdk.scene.R.attr.errorContentDescription,
            com.tuya.sdk.log.R.attr.errorEnabled,
            com.tuya.sdk.scene.R.attr.errorIconDrawable,
            com.tuya.sdk.scene.R.attr.errorIconTint,
            com.tuya.sdk.scene.R.attr.errorIconTintMode,
            com.tuya.sdk.log.R.attr.errorTextAppearance,
            com.tuya.sdk.scene.R.attr.errorTextColor,
            com.tuya.sdk.scene.R.attr.expandedHintEnabled,
            com.tuya.sdk.scene.R.attr.helperText,
            com.tuya.sdk.scene.R.attr.helperTextEnabled,
            com.tuya.sdk.scene.R.attr.helperTextTextAppearance,
            com.tuya.sdk.scene.R.attr.helperTextTextColor,
            com.tuya.sdk.log.R.attr.hintAnimationEnabled,
            com.tuya.sdk.log.R.attr.hintEnabled,
            com.tuya.sdk.log.R.attr.hintTextAppearance,
            com.tuya.sdk.scene.R.attr.hintTextColor,
            com.tuya.sdk.log.R.attr.passwordToggleContentDescription,
            com.tuya.sdk.log.R.attr.passwordToggleDrawable,
            com.tuya.sdk.log.R.attr.passwordToggleEnabled,
            com.tuya.sdk.log.R.attr.passwordToggleTint,
            com.tuya.sdk.log.R.attr.passwordToggleTintMode,
            com.tuya.sdk.scene.R.attr.placeholderText,
            com.tuya.sdk.scene.R.attr.placeholderTextAppearance,
            com.tuya.sdk.scene.R.attr.placeholderTextColor,
            com.tuya.sdk.scene.R.attr.prefixText,
            com.tuya.sdk.scene.R.attr.prefixTextAppearance,
            com.tuya.sdk.scene.R.attr.prefixTextColor,
            com.tuya.sdk.scene.R.attr.shapeAppearance,
            com.tuya.sdk.scene.R.attr.shapeAppearanceOverlay,
            com.tuya.sdk.scene.R.attr.startIconCheckable,
            com.tuya.sdk.scene.R.attr.startIconContentDescription,
            com.tuya.sdk.scene.R.attr.startIconDrawable,
            com.landalin.axiata.iotapp.R.attr.startIconMinSize,
            com.landalin.axiata.iotapp.R.attr.startIconScaleType,
            com.tuya.sdk.scene.R.attr.startIconTint,
            com.tuya.sdk.scene.R.attr.startIconTintMode,
            com.tuya.sdk.scene.R.attr.suffixText,
            com.tuya.sdk.scene.R.attr.suffixTextAppearance,
            com.tuya.sdk.scene.R.attr.suffixTextColor
    };
    /**
     * Platform textAppearance at index 0, then two library attributes.
     */
    public static final int[] g0 = {
            android.R.attr.textAppearance,
            com.tuya.sdk.scene.R.attr.enforceMaterialTheme,
            com.tuya.sdk.scene.R.attr.enforceTextAppearance
    };
    /**
     * Seven platform attributes occupy indexes 0 to 6 and one library backgroundTint closes the
     * array at index 7.
     */
    public static final int[] h0 = {
            android.R.attr.textAppearance,
            android.R.attr.textColor,
            android.R.attr.padding,
            android.R.attr.layout_margin,
            android.R.attr.minWidth,
            android.R.attr.minHeight,
            android.R.attr.text,
            com.tuya.sdk.log.R.attr.backgroundTint
    };

    // Writes value into four bytes at offset, least significant byte first.
    public static void a(int value, byte[] bytes, int offset) {
        // Casting to byte keeps only the low eight bits, so no masking is needed, and >>> versus
        // >> makes no difference to the result. For 0x12345678 the writes are 0x78, 0x56, 0x34,
        // 0x12. The lowest byte is written first, so if offset is in range but offset + 3 is not,
        // the earlier bytes are already stored when the ArrayIndexOutOfBoundsException is thrown.
        bytes[offset] = (byte) value;
        bytes[offset + 1] = (byte) (value >>> 8);
        bytes[offset + 2] = (byte) (value >>> 16);
        bytes[offset + 3] = (byte) (value >>> 24);
    }

    // Reads a little-endian int from four bytes at offset.
    public static int b(byte[] bytes, int offset) {
        // Each of the three lower bytes is masked with 255 because widening a negative byte to int
        // sign-extends it and would set every higher bit. The top byte needs no mask: shifting
        // left by 24 pushes its sign-extended bits out of the int. Bytes 0x78, 0x56, 0x34, 0x12
        // give 0x12345678, four 0xFF bytes give -1, and one 0xFF followed by three zeros gives
        // 255, not -1.
        return (bytes[offset + 3] << 24) | (bytes[offset] & 255) | ((bytes[offset + 1] & 255) << 8) | ((bytes[offset + 2] & 255) << 16);
    }

    // Builds the binary check matrix: one column per field element, degree bits per polynomial row.
    public static ErrorLocatorTable c(GaloisField galoisField, CodeParameters codeParameters) {
        // degree is the field's bit width m, and length = 2^m gives one column for each field
        // element value 0 through 2^m - 1; for example m = 4 gives 16 columns. Java uses only the
        // low five bits of a shift count, so m = 32 would give length 1, and m = 31 gives a
        // negative length that makes the array allocation below throw.
        int degree = galoisField.getDegree();
        int length = 1 << degree;
        int polyDegree = codeParameters.getDegree();
        // Both tables are t rows by length columns, where t is the polynomial degree from
        // codeParameters; new int arrays start at zero, which the XOR accumulation below relies
        // on.
        int[][] checkRows = new int[polyDegree][length];
        int[][] powerRows = new int[polyDegree][length];
        for (int column = 0; column < length; column++) {
            // Row 0 holds the field inverse of the polynomial evaluated at each element, and the
            // column index itself is the element, so column 5 holds 1 / g(5).
            powerRows[0][column] = galoisField.inverse(codeParameters.evaluateAt(column));
        }
        for (int row = 1; row < polyDegree; row++) {
            for (int column = 0; column < length; column++) {
                // Multiplying the previous row by the column's element gives powerRows[r][x] = x^r
                // / g(x); for example row 2 of column 3 is 3·3·(1 / g(3)) in field arithmetic. Row
                // r depends on row r - 1, so this loop must run in increasing row order after row
                // 0 is filled.
                powerRows[row][column] = galoisField.mult(powerRows[row - 1][column], column);
            }
        }
        // Each check row combines power rows 0 through row with polynomial coefficients, and field
        // addition in characteristic two is XOR. The coefficient index (polyDegree + k) - row runs
        // from polyDegree - row up to polyDegree, so coefficient 0 is never read and coefficient
        // polyDegree always scales the highest power in the row. With t = 2: row 0 is c2 / g(x),
        // and row 1 is c1 / g(x) XOR c2·x / g(x).
        for (int row = 0; row < polyDegree; row++) {
            for (int column = 0; column < length; column++) {
                for (int k = 0; k <= row; k++) {
                    checkRows[row][column] = checkRows[row][column] ^ galoisField.mult(powerRows[k][column], codeParameters.getCoefficient((polyDegree + k) - row));
                }
            }
        }
        // The bit matrix has t·m rows, one per bit of each field-valued row, and each row packs
        // length bits into 32-bit words, rounded up by (length + 31) >>> 5. For m = 4 that is 16
        // columns in 1 word; for m = 11 it is 2048 columns in 64 words.
        int[][] bitRows = new int[polyDegree * degree][(length + 31) >>> 5];
        for (int column = 0; column < length; column++) {
            // Column c maps to word c / 32 and bit c mod 32, so column 37 lands in word 1 as bit 1
            // << 5.
            int word = column >>> 5;
            int bit = 1 << (column & 31);
            for (int row = 0; row < polyDegree; row++) {
                int element = checkRows[row][column];
                // Each field element spreads across a block of m consecutive bit rows starting at
                // row·m, with its highest bit first: bitIndex m - 1 goes to row·m and bitIndex 0
                // to row·m + m - 1. For m = 4 and field row 1, bit 3 goes to bit row 4 and bit 0
                // to bit row 7.
                for (int bitIndex = 0; bitIndex < degree; bitIndex++) {
                    if (((element >>> bitIndex) & 1) != 0) {
                        int[] bitRow = bitRows[(row + 1) * degree - bitIndex - 1];
                        // The target words start at zero and each combination of field row, bit
                        // index and column is visited once, so this XOR only ever sets a bit that
                        // was clear.
                        bitRow[word] = bit ^ bitRow[word];
                    }
                }
            }
        }
        // Only the column count and the packed bit rows are passed on; the field-valued checkRows
        // and powerRows are not kept.
        return new ErrorLocatorTable(length, bitRows);
    }

    /**
     * Uses find rather than matches, so the pattern only has to occur somewhere in the string:
     * pattern "ab" gives true for "xaby", where a whole-string match would give false. A pattern
     * that can match the empty string, such as "a*", gives true for any input, including "".
     */
    public static boolean d(Pattern pattern, String str) {
        return pattern.matcher(str).find();
    }
}

/*
 * Binds two strings to a click: each click passes the held BraneDorHome and both strings,
 * unchanged and in constructor order, to BraneDorHome.onItemSelected.
 */
package com.landalin.axiata.iotapp.braneDor;

import android.view.View;

public final class BraneDorSelectClickListener implements View.OnClickListener {
    public final BraneDorHome home;
    public final String first;
    public final String second;

    public BraneDorSelectClickListener(BraneDorHome braneDorHome, String str, String str2) {
        this.home = braneDorHome;
        this.first = str;
        this.second = str2;
    }

    @Override
    public final void onClick(View view) {
        BraneDorHome.onItemSelected(this.home, this.first, this.second);
    }
}

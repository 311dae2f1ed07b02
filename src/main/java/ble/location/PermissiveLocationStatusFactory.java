/*
 * Hands out one shared factory from create, while each get call still builds a new
 * PermissiveLocationStatus.
 */
package ble.location;

public final class PermissiveLocationStatusFactory implements bleshadow.dagger.internal.c_2<PermissiveLocationStatus> {
  private static final PermissiveLocationStatusFactory INSTANCE = new PermissiveLocationStatusFactory();

  public static PermissiveLocationStatusFactory create() {
    return INSTANCE;
  }

  @Override
  public PermissiveLocationStatus get() {
    return new PermissiveLocationStatus();
  }
}

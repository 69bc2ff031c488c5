/*
 * Stand-in for PermissionsDispatcher 2.x's GrantableRequest: a pending action run once the
 * permission is granted.
 */
package permissions.dispatcher;

public interface GrantableRequest {
    void grant();
}

/*
 * Stand-in for MPermissions' com.zhy.m.permission.PermissionProxy (not served by any registry). Own
 * code written from the checked-in X$$PermissionProxy classes, which implement it.
 */
package com.zhy.m.permission;

public interface PermissionProxy<T> {
    void grant(T source, int requestCode);

    void denied(T source, int requestCode);

    boolean needShowRationale(int requestCode);

    void rationale(T source, int requestCode);
}

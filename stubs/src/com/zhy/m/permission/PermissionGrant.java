/*
 * Stand-in for MPermissions' com.zhy.m.permission.PermissionGrant annotation (not served by any
 * registry). Marks the method that the checked-in X$$PermissionProxy calls when the permissions
 * asked for under the given request code are granted. Nothing reads it at run time.
 */
package com.zhy.m.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface PermissionGrant {
    int value();
}

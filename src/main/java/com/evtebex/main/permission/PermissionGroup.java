package com.evtebex.main.permission;

/**
 * The same permission groups under the package some callers import; the constants live in
 * com.evtebex.main.constant.PermissionGroup.
 */
public class PermissionGroup extends com.evtebex.main.constant.PermissionGroup {
}

// Stand-in for the IM client SDK (not served): a plain in-memory client; no IM server is rebuilt.
package cn.wildfirechat.model;

/**
 * Which field of the current user's profile a ModifyMyInfoEntry changes.
 */
public enum ModifyMyInfoType {
    Modify_DisplayName,
    Modify_Portrait,
    Modify_Gender,
    Modify_Mobile
}

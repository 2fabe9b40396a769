package com.dalvetia.im.kit.user;

/**
 * The user view model under the name the profile screen uses.
 */
public class ContactViewModel extends UserViewModel {

    /** Same as {@link #loadUser}. */
    public void refreshUser(String uid, boolean refresh) {
        loadUser(uid, refresh);
    }
}

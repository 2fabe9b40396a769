/*
 * Stands in for the androidx data-binding runtime (androidx.databinding:databinding-runtime),
 * which Maven Central does not serve. Only the members the app calls.
 */
package androidx.databinding;

/**
 * A boolean that tells its observers (fieldId 0) when it changes.
 */
public class ObservableBoolean extends BaseObservable {

    private boolean mValue;

    public ObservableBoolean() {
    }

    public ObservableBoolean(boolean value) {
        mValue = value;
    }

    public boolean get() {
        return mValue;
    }

    public void set(boolean value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}

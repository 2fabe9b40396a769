/*
 * Keeps an ordered list of status rows in which equal items appear once. Every add, and every
 * removal that finds something, publishes a fresh copy of the list on pcStatus.
 */
package status;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The status rows shown above the conversations: connection states and online PC sessions.
 * {@link #getPcStatus()} emits after every change.
 */
public class PcOnlineViewModel extends ViewModel {
    private final List<StatusItem> items = new ArrayList<>();
    private final MutableLiveData<Object> pcStatus = new MutableLiveData<>();

    public LiveData<Object> getPcStatus() {
        return pcStatus;
    }

    public List<StatusItem> getPcSessions() {
        // A copy, so changes to the returned list do not reach the list held here.
        return new ArrayList<>(items);
    }

    /**
     * An equal item already present is replaced in place.
     */
    public void addItem(StatusItem item) {
        // Goes by equals: for a plain StatusItem kind, any item of the same class matches, while
        // PcSessionItem also compares platform and client id.
        int index = items.indexOf(item);
        if (index >= 0) {
            items.set(index, item);
        } else {
            items.add(item);
        }
        // Notifies even when an equal item was replaced, since its contents may differ.
        notifyChanged();
    }

    public void removeItem(StatusItem item) {
        if (items.remove(item)) {
            notifyChanged();
        }
    }

    public void removeItemsOfType(Class<? extends StatusItem> type) {
        boolean removed = false;
        // Iterator.remove allows removal while looping; isInstance also matches subclasses of
        // type.
        for (Iterator<StatusItem> it = items.iterator(); it.hasNext(); ) {
            if (type.isInstance(it.next())) {
                it.remove();
                removed = true;
            }
        }
        if (removed) {
            notifyChanged();
        }
    }

    private void notifyChanged() {
        // setValue must run on the main thread, so every method that changes the list must be
        // called there.
        pcStatus.setValue(getPcSessions());
    }
}

/*
 * Keeps a list of strings, converting each added object with toString, and calls a registered
 * listener when entries arrive. Plain add logs the new size and all entries joined by semicolons.
 * addFirst puts an entry straight into an empty list but otherwise holds it in a side buffer, and
 * removing by index moves that buffer to the front. setNotifyListener must run before add or
 * addFirst, since both call the listener without a null check.
 */
package com.solretro.bluetooth.util.ble.event;

import android.util.Log;

import com.solretro.bluetooth.base.MiniApplication;
import com.solretro.bluetooth.util.ble.BleLockController;

import java.util.ArrayList;
import java.util.List;

public class ListEvent<E> extends ArrayList {
    public NotifyListener listener;

    @Override
    public boolean add(Object o) {
        super.add((E) o.toString());
        Log.e("ListEvent", this.size() + ";" + o.toString());
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < this.size(); i++) {
            builder.append(this.get(i).toString());
            builder.append(";");
        }
        Log.e("ListEvent", builder.toString());
        // After super.add the size is at least one, so the left operand is true and onChanged runs
        // on every add; short-circuit evaluation means the controller is never consulted here.
        if(this.size()>0 || !BleLockController.init(MiniApplication.getContext()).isResponseFresh()){
            listener.onChanged();
        }
        return true;
    }
    private List<E> dates = new ArrayList<>();
    /**
     * An empty list takes the entry at index 0 through the inherited add(int, Object), which skips
     * the overridden add and its logging; a non-empty list stays unchanged and the entry is
     * buffered. onChanged fires whenever the size is then exactly one, so a list already holding
     * one entry also fires on a buffered call.
     */
    public void addFirst(Object o){
        if (this.size() == 0) {
            this.add(0, (E) o.toString());
        } else {
            dates.add((E) o.toString());
        }
        if (this.size() == 1) {
            listener.onChanged();
        }
    }
    @Override
    public Object remove(int location) {
        // Buffered entries go in at index 0 in buffering order, e.g. list [a,b] with buffer [c,d]
        // and remove(0) leaves [c,d,b]; the buffer is then emptied.
        Object obj = super.remove(location);
        if (dates.size() > 0) {
            this.addAll(0, dates);
        }
        dates.clear();
        return obj;
    }

    public void setNotifyListener(NotifyListener listener) {
        this.listener = listener;
    }

    public interface NotifyListener {
        void onChanged();
    }
}

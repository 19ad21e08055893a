/*
 * Gives the user list screens their own names for InsUserExpandAdapter operations. Each method
 * hands straight to one superclass call, converting the argument type where this class's names
 * differ from the superclass's.
 */
package insadapter;

import android.content.Context;
import android.util.Pair;

import com.torlabex.download.engine.parse.ins.model.Users;
import com.torlabex.instagram.ui.adapter.InsUserExpandAdapter;

import java.util.List;

import model.GroupHeader;
import model.UserGroup;

/**
 * The user list under this package's name: {@link InsUserExpandAdapter}, with group headers
 * shown when the users are grouped by date.
 */
public class UserAdapter extends InsUserExpandAdapter {
    public enum DisplayMode {
        NORMAL
    }

    public interface OnSelectionChangeListener {
        void onSelectionChanged(int selCount);
    }

    public UserAdapter(Context context, List<Pair<GroupHeader, UserGroup>> groups) {
        super(context, groups);
    }

    public void setGroupByDate(boolean groupByDate) {
        setShowHeaders(groupByDate);
    }

    public void setDisplayMode(DisplayMode mode) {
        // Maps the mode by constant name, so every DisplayMode constant needs an ItemType constant
        // of the same name, or valueOf throws IllegalArgumentException.
        setItemType(ItemType.valueOf(mode.name()));
    }

    public void setOnSelectionChangeListener(OnSelectionChangeListener listener) {
        // Adapts the listener with a method reference, so the superclass's selection callback
        // arrives at onSelectionChanged.
        setListener(listener::onSelectionChanged);
    }

    public boolean isSelectionMode() {
        return isSelectable();
    }

    public void setSelected(boolean selected, Users user) {
        setSelectMode(selected, user);
    }

    public void setGroups(List<Pair<GroupHeader, UserGroup>> groups) {
        setItems(groups);
    }
}

package syncutil;

import android.content.ContentProviderOperation;
import android.content.Context;

import com.google.gson.Gson;
import com.torlabex.download.engine.util.ContentOperationUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes a local list match a remote one: items (matched by equals) only local are deleted, only
 * remote are inserted, and in both but with other content are updated, in one batch.
 */
public final class SyncDiffUtil {
    private SyncDiffUtil() {
    }

    public interface SyncDiffCallback<T> {
        List<ContentProviderOperation> onDelete(T local);

        List<ContentProviderOperation> onInsert(T remote);

        List<ContentProviderOperation> onUpdate(T remote);
    }

    public static <T> void diffAndApply(Context context, List<T> remote, List<T> local, SyncDiffCallback<T> callback) {
        Gson gson = new Gson();
        List<ContentProviderOperation> ops = new ArrayList<>();
        for (T item : local) {
            if (!remote.contains(item)) {
                ops.addAll(callback.onDelete(item));
            }
        }
        for (T item : remote) {
            int index = local.indexOf(item);
            if (index < 0) {
                ops.addAll(callback.onInsert(item));
            } else if (!gson.toJson(item).equals(gson.toJson(local.get(index)))) {
                ops.addAll(callback.onUpdate(item));
            }
        }
        ContentOperationUtil.apply(context, ops);
    }
}

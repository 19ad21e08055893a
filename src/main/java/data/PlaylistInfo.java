package data;

import com.torlabex.download.engine.db.PlayListInfo;

/**
 * A playlist of the library under this package's name: {@link PlayListInfo}.
 */
public class PlaylistInfo extends PlayListInfo {
}

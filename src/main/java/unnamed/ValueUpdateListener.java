package unnamed;

import com.torlabex.download.engine.player.cover.GestureCover;

/**
 * Turns the cover's gestures on or off when the shared "gesture_enable" value changes.
 */
public class ValueUpdateListener implements SharedValues.OnValueListener {
    private final GestureCover cover;

    public ValueUpdateListener(GestureCover cover, int action) {
        this.cover = cover;
    }

    @Override
    public String[] observeKeys() {
        return new String[]{"gesture_enable"};
    }

    @Override
    public void onValueUpdate(String key, Object value) {
        if (value instanceof Boolean) {
            cover.gestureEnabled = (Boolean) value;
        }
    }
}

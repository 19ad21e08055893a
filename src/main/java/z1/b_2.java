package z1;

import android.view.View;

/** {@link binding.ClickListener} under a short name: its clicks arrive at {@link #b(View)}. */
public abstract class b_2 extends binding.ClickListener {
    public abstract void b(View v);

    @Override
    public void doClick(View v) {
        b(v);
    }
}

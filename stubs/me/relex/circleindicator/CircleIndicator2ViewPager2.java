/*
 * Stand-in: the name the player page gives to circleindicator's ViewPager2 indicator. The served
 * me.relex:circleindicator 2.1.6 does the work (CircleIndicator3); this only carries the name.
 */
package me.relex.circleindicator;

import android.content.Context;
import android.util.AttributeSet;

public class CircleIndicator2ViewPager2 extends CircleIndicator3 {
    public CircleIndicator2ViewPager2(Context context) {
        super(context);
    }

    public CircleIndicator2ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

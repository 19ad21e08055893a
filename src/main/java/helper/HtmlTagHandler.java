/*
 * Used as an Html tag handler, it remembers where a size tag opens and, at its close, spans the
 * text between with one fixed size.
 */
package helper;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import org.xml.sax.XMLReader;

/** Shows the text inside &lt;size&gt;...&lt;/size&gt; at the handler's size (dp). */
public class HtmlTagHandler implements Html.TagHandler {
    private final int mSizeDp;
    /**
     * -1 means no size tag is open, so a closing tag with no opening one is ignored.
     */
    private int mStart = -1;

    public HtmlTagHandler(int sizeDp) {
        mSizeDp = sizeDp;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!"size".equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            mStart = output.length();
        } else if (mStart >= 0) {
            // The true flag makes the size dp. Nested tags do not stack: a second opening
            // overwrites mStart, the first close spans from the inner start, and the outer close
            // is ignored.
            output.setSpan(new AbsoluteSizeSpan(mSizeDp, true), mStart, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mStart = -1;
        }
    }
}

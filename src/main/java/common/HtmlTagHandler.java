package common;

import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;

import org.xml.sax.XMLReader;

/**
 * Shows the text of &lt;size&gt; tags at the handler's size (dp), e.g. the counts of a result.
 */
public class HtmlTagHandler implements Html.TagHandler {
    private final int sizeDp;
    private int start = -1;

    public HtmlTagHandler(int sizeDp) {
        this.sizeDp = sizeDp;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!"size".equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            start = output.length();
        } else if (start >= 0) {
            output.setSpan(new AbsoluteSizeSpan(sizeDp, true), start, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = -1;
        }
    }
}

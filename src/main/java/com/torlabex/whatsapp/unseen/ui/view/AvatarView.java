/*
 * Builds a contact avatar from four stacked child views: a colored background, a letter, a tinted
 * fallback icon and a loaded photo. updateData chooses which of them shows. A photo is shown when
 * the contact has an avatar URL and its initial is a Latin capital or CJK character. Otherwise the
 * letter appears on its background, or the tinted icon appears when the initial is neither.
 * Background and colors come from the last digit of the contact key, so a given key always gets
 * the same color.
 */
package com.torlabex.whatsapp.unseen.ui.view;

import data.ContactInfo;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unseen.AvatarIconRes;
import unseen.AvatarRes;
import unseen.UnseenIds;
import unseen.UnseenLayouts;

import image.ImageLoader;

public class AvatarView extends RelativeLayout {
    public AvatarView(Context context) {
        this(context, null);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the layout's views as children, which updateData
        // later finds by id.
        LayoutInflater.from(context).inflate(UnseenLayouts.AVATAR_VIEW, this);
    }

    /**
     * Picks the one character drawn in the avatar. An empty or null name gives '#'. A name
     * starting with '+' gives its last character, e.g. '+4412' gives '2'. Any other name gives its
     * first character upper-cased, e.g. 'anna' gives 'A'. The result is never empty.
     */
    private String getIconName(String name) {
        String iconName;
        if (TextUtils.isEmpty(name)) {
            iconName = "#";
        } else if (name.startsWith("+")) {
            iconName = name.substring(name.length() - 1).toUpperCase();
        } else {
            iconName = name.substring(0, 1).toUpperCase();
        }
        return iconName;
    }

    /**
     * True only for ASCII capitals A to Z (65 to 90), so digits, symbols and lower-case letters
     * fail.
     */
    private static boolean isCharacter(char c) {
        return (c >= 65) && (c <= 90);
    }

    /**
     * Maps the key's last character, when it is a digit, to one of ten backgrounds; e.g. key
     * '1037' ends in '7' and gives BG_7. An empty or null key, or one ending in a non-digit, falls
     * back to BG_0.
     */
    public static int getHeaderIconBGRes(String iconName) {
        if (!TextUtils.isEmpty(iconName)) {
            switch (iconName.substring(iconName.length() - 1)) {
                case "0":
                    return AvatarRes.BG_0;
                case "1":
                    return AvatarRes.BG_1;
                case "2":
                    return AvatarRes.BG_2;
                case "3":
                    return AvatarRes.BG_3;
                case "4":
                    return AvatarRes.BG_4;
                case "5":
                    return AvatarRes.BG_5;
                case "6":
                    return AvatarRes.BG_6;
                case "7":
                    return AvatarRes.BG_7;
                case "8":
                    return AvatarRes.BG_8;
                case "9":
                    return AvatarRes.BG_9;
                default:
                    break;
            }
        }
        return AvatarRes.BG_0;
    }

    /**
     * Uses the same last-digit rule as getHeaderIconBGRes, giving the color used for the letter
     * text and the icon tint, so both match the background chosen for that key.
     */
    public static int getHeaderIconRes(String iconName) {
        if (!TextUtils.isEmpty(iconName)) {
            switch (iconName.substring(iconName.length() - 1)) {
                case "0":
                    return AvatarIconRes.ICON_0;
                case "1":
                    return AvatarIconRes.ICON_1;
                case "2":
                    return AvatarIconRes.ICON_2;
                case "3":
                    return AvatarIconRes.ICON_3;
                case "4":
                    return AvatarIconRes.ICON_4;
                case "5":
                    return AvatarIconRes.ICON_5;
                case "6":
                    return AvatarIconRes.ICON_6;
                case "7":
                    return AvatarIconRes.ICON_7;
                case "8":
                    return AvatarIconRes.ICON_8;
                case "9":
                    return AvatarIconRes.ICON_9;
                default:
                    break;
            }
        }
        return AvatarIconRes.ICON_0;
    }

    /**
     * Counts CJK ideographs and the CJK, full-width and general punctuation blocks as characters
     * that can be drawn as text.
     */
    private static boolean isChinese(char c) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        if ((ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS)
                || (ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS)
                || (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A)
                || (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B)
                || (ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION)
                || (ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS)
                || (ub == Character.UnicodeBlock.GENERAL_PUNCTUATION)) {
            return true;
        }
        return false;
    }

    public void updateData(ContactInfo contactInfo) {
        // A null contact leaves the views as they were.
        if (contactInfo == null) {
            return;
        }

        ImageView headerBGIconIV = (ImageView) findViewById(UnseenIds.AVATAR_BG);
        headerBGIconIV.setImageResource(getHeaderIconBGRes(contactInfo.getKey()));

        TextView headerTextIconTV = (TextView) findViewById(UnseenIds.AVATAR_TEXT);
        ImageView headerPngIconIV = (ImageView) findViewById(UnseenIds.AVATAR_ICON);
        ImageView headerIV = (ImageView) findViewById(UnseenIds.AVATAR_PHOTO);
        // Visibility is reset first, so a view reused for another contact does not keep the photo
        // or icon state of the previous one.
        headerIV.setVisibility(GONE);
        headerPngIconIV.setVisibility(GONE);
        headerTextIconTV.setVisibility(VISIBLE);
        headerBGIconIV.setVisibility(VISIBLE);
        String iconName = getIconName(contactInfo.name);
        // An initial that is neither a Latin capital nor CJK, e.g. a digit or emoji, shows the
        // tinted icon instead of text.
        if (!isCharacter(iconName.charAt(0)) && !isChinese(iconName.charAt(0))) {
            headerPngIconIV.setVisibility(VISIBLE);
            headerTextIconTV.setVisibility(GONE);
            headerIV.setVisibility(GONE);
            // Wraps the key's color in a one-state list, so the icon tint matches the text color a
            // letter avatar would get.
            ColorStateList colorStateList = ColorStateList.valueOf(getResources().getColor(getHeaderIconRes(contactInfo.getKey())));
            headerPngIconIV.setImageTintList(colorStateList);
        } else {
            if (isCharacter(iconName.charAt(0))) {
                // Latin capitals get 28sp and CJK characters 20sp.
                headerTextIconTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            } else {
                headerTextIconTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            }
            headerTextIconTV.setText(iconName);
            headerTextIconTV.setTextColor(getResources().getColor(getHeaderIconRes(contactInfo.getKey())));

            // A photo URL overrides the letter: only the photo view stays visible, with a
            // placeholder shown while it loads. The URL is read only in this branch, so a contact
            // with a digit or symbol initial keeps the icon.
            if (!TextUtils.isEmpty(contactInfo.avatarUrl)) {
                headerIV.setVisibility(VISIBLE);
                headerBGIconIV.setVisibility(GONE);
                headerPngIconIV.setVisibility(GONE);
                headerTextIconTV.setVisibility(GONE);
                ImageLoader.with(getContext()).load(contactInfo.avatarUrl).placeholder(AvatarRes.PLACEHOLDER).into(headerIV);
            }
        }
    }
}

/*
 * Lists users in collapsible groups, each pairing a GroupHeader, whose time becomes the title,
 * with a UserGroup of users, and supports a multi-select mode. Selection lives in one shared set,
 * selectedUsers, which both child and group check boxes edit, and every change reports the new
 * count to the optional SelectionListener. setSelectMode and setItems refresh the list themselves,
 * while setItemType and setShowHeaders only take effect at the next bind. Outside select mode a
 * row tap opens UserProfileActivity, and the follow toggle adds the user to or removes them from
 * the local database.
 */
package com.torlabex.instagram.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import activity.UserProfileActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.torlabex.download.engine.parse.ins.model.Users;
import com.torlabex.download.engine.util.AccountUtils;
import com.torlabex.instagram.db.InsDBHelper;
import com.torlabex.whatsapp.sticker.util.LocaleUtils;
import com.dalmelia.lib.uitls.ContentLoader;

import expandable.ExpandableAdapter;
import expandable.ExpandableGroupHolder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import res.Drawables;
import res.Ids;
import res.Layouts;

import model.UserGroup;
import model.GroupHeader;

public class InsUserExpandAdapter extends ExpandableAdapter<InsUserExpandAdapter.GroupViewHolder, InsUserExpandAdapter.UserViewHolder> {
    /**
     * Chooses which count badges a user row shows; NORMAL shows the full name instead of the stats
     * bar.
     */
    public enum ItemType {
        NORMAL,
        LIKE, COMMENT, VIEWER, LIKE_AND_COMMENT,
    }

    protected List<Pair<GroupHeader, UserGroup>> groups;
    protected Context context;
    /**
     * Shared by every row and group header; a group check box reads as checked only when this set
     * contains every user of that group.
     */
    protected Set<Users> selectedUsers = new HashSet<>();
    protected boolean selectMode = false;
    private ItemType itemType = ItemType.NORMAL;

    private boolean showHeaders;
    private SelectionListener listener;

    public InsUserExpandAdapter(Context context, List<Pair<GroupHeader, UserGroup>> followedGroups) {
        this.context = context;
        groups = followedGroups;
        // Stable ids come from getGroupId and getChildId, which return the plain positions.
        setHasStableIds(true);
    }

    public interface SelectionListener {
        void onSelectionChanged(int count);
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 :groups.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // Only a null list short-circuits to zero; an out-of-range groupPosition throws.
        return groups == null ? 0 : groups.get(groupPosition).second.users.size();
    }

    @Override
    public GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(Layouts.itemInsUserGroup, parent, false);
        return new GroupViewHolder(view);
    }

    @Override
    public UserViewHolder onCreateChildViewHolder(ViewGroup parent, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new UserViewHolder(inflater.inflate(Layouts.itemInsUser, parent, false));
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getGroupItemViewType(int groupPosition) {
        return 0;
    }

    @Override
    public int getChildItemViewType(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public void onBindChildViewHolder(UserViewHolder holder, int groupPosition, int childPosition, int flatPosition) {
        bindUserView(holder, groupPosition, childPosition, flatPosition);
    }

    public void bindUserView(UserViewHolder holder, int groupPosition, int childPosition, int flatPosition) {
        Users user = groups.get(groupPosition).second.users.get(childPosition);
        String url = user.getProfile_pic_url();
        // Circle-crops the avatar; when the URL is null or empty no Glide request is made.
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop());
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context).load(url).placeholder(Drawables.avatarPlaceholder).apply(options).into(holder.avatar);
        }

        holder.username.setText(user.getUsername());
        holder.fullName.setText(user.getFull_name());
        // Full name and stats bar are mutually exclusive: NORMAL shows the name, and every other
        // type shows the bar with the badges chosen below.
        holder.fullName.setVisibility(itemType == ItemType.NORMAL ? View.VISIBLE : View.GONE);
        holder.typeBar.setVisibility(itemType == ItemType.NORMAL ? View.GONE : View.VISIBLE);
        // Each branch sets all three badge visibilities because the holder may have been bound
        // before under a different type.
        if (itemType == ItemType.LIKE) {
            holder.likeBadge.setVisibility(View.VISIBLE);
            holder.commentBadge.setVisibility(View.GONE);
            holder.viewerBadge.setVisibility(View.GONE);
            holder.likeCountText.setText(LocaleUtils.formatCount(String.valueOf(user.totalLikeCount)));
        } else if (itemType == ItemType.COMMENT) {
            holder.likeBadge.setVisibility(View.GONE);
            holder.commentBadge.setVisibility(View.VISIBLE);
            holder.viewerBadge.setVisibility(View.GONE);
            holder.commentCountText.setText(LocaleUtils.formatCount(String.valueOf(user.totalCommentCount)));
        } else if (itemType == ItemType.LIKE_AND_COMMENT) {
            holder.likeBadge.setVisibility(View.VISIBLE);;
            holder.commentBadge.setVisibility(View.VISIBLE);
            holder.viewerBadge.setVisibility(View.GONE);
            holder.likeCountText.setText(LocaleUtils.formatCount(String.valueOf(user.totalLikeCount)));
            holder.commentCountText.setText(LocaleUtils.formatCount(String.valueOf(user.totalCommentCount)));
        } else if (itemType == ItemType.VIEWER) {
            holder.likeBadge.setVisibility(View.GONE);
            holder.commentBadge.setVisibility(View.GONE);
            holder.viewerBadge.setVisibility(View.VISIBLE);
            holder.viewerCountText.setText(LocaleUtils.formatCount(String.valueOf(user.totalViewerCount)));
        }
        // Hidden in select mode; its selected state mirrors whether InsDBHelper already stores
        // this user's pk.
        holder.followToggle.setVisibility(isSelectable() ? View.GONE : View.VISIBLE);
        holder.followToggle.setSelected(InsDBHelper.exists(user.getPk()));
        holder.followToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts on the current selected state by deleting or inserting for the current
                // account, then flips the state so the next tap does the opposite.
                if (holder.followToggle.isSelected()) {
                    InsDBHelper.delete(context, AccountUtils.getCurrentAccount(), user);
                } else {
                    InsDBHelper.insert(context, AccountUtils.getCurrentAccount(), user);
                }
                holder.followToggle.setSelected(!holder.followToggle.isSelected());
            }
        });

        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In select mode a tap only flips the check box; the listener bound below then
                // updates selectedUsers and notifies the listener.
                if (selectMode) {
                    holder.selectCheckBox.setChecked(!holder.selectCheckBox.isChecked());
                } else {
                    Intent intent = new Intent(context, UserProfileActivity.class);
                    intent.putExtra("user", user.convert2User());
                    intent.putExtra("fromApp", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
            }
        });
        // The previous listener is detached before setChecked so that restoring this row's state
        // does not run a stale listener and change selectedUsers.
        holder.selectCheckBox.setOnCheckedChangeListener(null);
        holder.selectCheckBox.setChecked(selectedUsers.contains(user));
        holder.selectCheckBox.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        holder.selectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Each real change updates the shared set and reports the new total, e.g. checking
                // a third user reports 3.
                if (checked) {
                    selectedUsers.add(user);
                } else {
                    selectedUsers.remove(user);
                }
                if (listener != null) {
                    listener.onSelectionChanged(selectedUsers.size());
                }
            }
        });
    }

    @Override
    public void onBindGroupViewHolder(GroupViewHolder holder, int groupPosition, int viewType) {
        bindGroupView(holder, groupPosition, viewType);
    }

    public void bindGroupView(GroupViewHolder holder, int groupPosition, int viewType) {
        // With headers off, or with only a single group, the header content is hidden and the
        // method returns before the title, arrow and group check box are set.
        if (!showHeaders || getGroupCount() == 1) {
            holder.contentLayout.setVisibility(View.GONE);
            return;
        }
        holder.contentLayout.setVisibility(View.VISIBLE);
        GroupHeader header = groups.get(groupPosition).first;
        holder.titleText.setText(formatNumber(header.time));

        // bit 4 of the expand state marks an expanded group
        boolean isExpanded = (holder.getExpandStateFlags() & 4) == 4;
        holder.arrowIcon.setImageResource(isExpanded ? Drawables.arrowExpanded : Drawables.arrowCollapsed);
        // In select mode the expand arrow gives way to the group check box.
        holder.arrowIcon.setVisibility(selectMode ? View.GONE : View.VISIBLE);
        holder.groupCheckBox.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        // Detached first so that showing the current selection does not fire a select-all or
        // clear-all.
        holder.groupCheckBox.setOnCheckedChangeListener(null);
        holder.groupCheckBox.setChecked(selectedUsers.containsAll(groups.get(groupPosition).second.users));
        holder.groupCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                Pair<GroupHeader, UserGroup> item = groups.get(groupPosition);
                if (isChecked) {
                    selectedUsers.addAll(item.second.users);
                } else {
                    selectedUsers.removeAll(item.second.users);
                }
                // A full refresh rebinds every child check box to the new set contents; the
                // children detach their listeners before setChecked, so the rebind reports nothing
                // further. For example, with 1 of 4 users in the group already selected, checking
                // the group adds 3 users, and the total is reported once.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onSelectionChanged(selectedUsers.size());
                }
            }
        });
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(GroupViewHolder holder, int groupPosition, int x, int y, boolean expand) {
        // Returning false blocks the expand or collapse; isPointOutsideCheckBox decides.
        return isPointOutsideCheckBox(holder, groupPosition, x, y, expand);
    }

    // Touches on the group check box must not toggle the group.
    public boolean isPointOutsideCheckBox(GroupViewHolder holder, int groupPosition, int x, int y, boolean expand) {
        // Only the horizontal coordinate is compared with the check box's on-screen bounds: with
        // the box spanning 900 to 960, x = 930 returns false and the group stays as it is, while x
        // = 960 or x = 100 returns true.
        Rect rect = new Rect();
        holder.groupCheckBox.getGlobalVisibleRect(rect);
        return x <= rect.left || x >= rect.right;
    }

    public boolean isSelectable() {
        return this.selectMode;
    }

    private String formatNumber(long number) {
        return ContentLoader.format(number);
    }

    static class UserViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup root;
        public ImageView avatar;
        public TextView username;
        public TextView fullName;
        public ImageView followToggle;
        public CheckBox selectCheckBox;

        public ViewGroup likeBadge;
        public ViewGroup commentBadge;
        public ViewGroup viewerBadge;
        public ViewGroup typeBar;

        public TextView likeCountText;
        public TextView commentCountText;
        public TextView viewerCountText;

        public UserViewHolder(View itemView) {
            super(itemView);

            root = itemView.findViewById(Ids.content);
            avatar = itemView.findViewById(Ids.avatar);
            username = itemView.findViewById(Ids.username);
            fullName = itemView.findViewById(Ids.fullName);
            followToggle = itemView.findViewById(Ids.followButton);
            selectCheckBox = itemView.findViewById(Ids.checkBox);

            likeBadge = itemView.findViewById(Ids.likeLayout);
            commentBadge = itemView.findViewById(Ids.commentLayout);
            viewerBadge = itemView.findViewById(Ids.viewerLayout);

            // The stats bar that bindUserView shows for every ItemType except NORMAL.
            typeBar = itemView.findViewById(Ids.statsLayout);
            likeCountText = itemView.findViewById(Ids.likeCount);
            commentCountText = itemView.findViewById(Ids.commentCount);
            viewerCountText = itemView.findViewById(Ids.viewerCount);
        }
    }

    /**
     * getExpandStateFlags, read in bindGroupView, comes from the ExpandableGroupHolder base.
     */
    class GroupViewHolder extends ExpandableGroupHolder {
        public TextView titleText;
        public TextView subtitleText;
        public ImageView arrowIcon;
        public CheckBox groupCheckBox;

        public View contentLayout;
        public View footerLayout;

        public GroupViewHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(Ids.title);
            subtitleText = itemView.findViewById(Ids.subtitle);
            arrowIcon = itemView.findViewById(Ids.arrow);
            groupCheckBox = itemView.findViewById(Ids.checkBox);

            contentLayout = itemView.findViewById(Ids.content);
            footerLayout = itemView.findViewById(Ids.footer);
        }
    }

    public void setShowHeaders(boolean show) {
        this.showHeaders = show;
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Does not refresh, so rows already on screen keep their old badges until they are rebound.
     */
    public void setItemType(ItemType itemType) {
        this.itemType = itemType;
    }

    /**
     * Turning select mode off drops the whole selection. Turning it on adds the given user to
     * whatever is already selected without calling the listener. The full refresh then shows or
     * hides every check box, arrow and follow toggle.
     */
    public void setSelectMode(boolean selectable, Users before) {
        this.selectMode = selectable;
        if (!selectable) {
            selectedUsers.clear();
        } else {
            selectedUsers.add(before);
        }
        notifyDataSetChanged();
    }

    /**
     * Swaps the reference without clearing selectedUsers, so users selected earlier stay in the
     * set.
     */
    public void setItems(List<Pair<GroupHeader, UserGroup>> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }
}

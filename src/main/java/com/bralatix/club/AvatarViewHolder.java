/*
 * Holds the avatar image view of one member cell, stored as the cell's tag.
 */
package com.bralatix.club;

import android.widget.ImageView;

final class AvatarViewHolder {
    ImageView avatarView;
}

package unnamed;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/** Avatars show as circles. */
public class AvatarTransformation extends CircleCrop {
    public AvatarTransformation() {
    }
}

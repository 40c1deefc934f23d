package animation;

import android.content.Context;

import com.github.penfeizhou.animation.loader.AssetStreamLoader;

/**
 * An animation file of the app's assets, by file name, as the frame animation drawables load it.
 */
public class AssetAnimationSource extends AssetStreamLoader {

    public AssetAnimationSource(Context context, String assetName) {
        super(context, assetName);
    }
}

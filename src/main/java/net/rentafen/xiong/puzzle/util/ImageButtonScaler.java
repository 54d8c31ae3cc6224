/*
 * Sizes an ImageButton along one axis to the texture's pixel size times a factor, setting both the
 * actor and its image cell.
 */
package net.rentafen.xiong.puzzle.util;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.utils.Scaling;

public class ImageButtonScaler {

    public static void scaleWidth(ImageButton button, Texture btnNormalTexture, float scale) {
        // For example, a 64-pixel-wide texture at scale 1.5 gives 96.
        button.setWidth(btnNormalTexture.getWidth() * scale);
        button.getImageCell().width(btnNormalTexture.getWidth() * scale);
        // Fit keeps the image's aspect ratio within the cell.
        button.getImage().setScaling(Scaling.fit);
    }

    public static void scaleHeight(ImageButton button, Texture btnNormalTexture, float scale) {
        button.setHeight(btnNormalTexture.getHeight() * scale);
        button.getImageCell().height(btnNormalTexture.getHeight() * scale);
        button.getImage().setScaling(Scaling.fit);
    }

}

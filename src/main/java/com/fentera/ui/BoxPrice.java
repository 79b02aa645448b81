/*
 * Pairs a button with an atlas region and a price for one box; the constructor shows the button
 * with that region, and takeBox hides it.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.game.Library2;
import com.fentera.util.ui.CCButton;

public class BoxPrice {
    CCButton _button;
    TextureAtlas.AtlasRegion _region;
    int _index;
    String price;

    public BoxPrice(int zhundmgtoweringdx, CCButton buttons, int index, TextureAtlas.AtlasRegion region, String p) {
        this._button = buttons;
        this._index = index;
        if (p == null) {
            // index must be at least 2, because row index - 2 of openPriceCost supplies the two
            // bounds for throwDice; the price drawn is also stored in column 1 of the dropTreeData
            // row given by zhundmgtoweringdx.
            int randomPrice = Library2.throwDice(GameData.openPriceCost[this._index - 2][0], GameData.openPriceCost[this._index - 2][1]);
            this.price = String.valueOf(randomPrice);
            GameData.dropTreeData[zhundmgtoweringdx][1] = randomPrice;
        } else {
            // A given price is kept as it is, and dropTreeData is left unchanged.
            this.price = p;
        }
        this._region = region;
        this._button.replaceAtlasRegion(this._region);
        this._button.setVisible(true);
    }

    public CCButton getButton() {
        return this._button;
    }

    public void paint() {
        // Draws nothing when either the button or the region is null.
        if (this._button == null || this._region == null) {
            return;
        }
        this._button.paint();
    }

    public void takeBox() {
        this._button.setVisible(false);
    }
}

/*
 * Defines a plain item with no categories that is not dropped as death-penalty material.
 */
package mod;

import necesse.inventory.item.Item;

/**
 * 空的标记物品
 */
public class EmptyMarkerItem extends Item {
    public EmptyMarkerItem() {
        super(0);
        this.setItemCategory(new String[0]);
        this.dropsAsMatDeathPenalty = false;
    }
}

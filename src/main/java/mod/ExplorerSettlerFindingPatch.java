/*
 * Widens an explorer's canDoExpedition so it also accepts expeditions whose ID is in
 * SettlerFindingManager.settlerFindingExpeditionIDs.
 */
package mod;

import necesse.engine.expeditions.SettlerExpedition;
import necesse.engine.modLoader.annotations.ModMethodPatch;
import necesse.entity.mobs.friendly.human.humanShop.ExplorerHumanMob;

import net.bytebuddy.asm.Advice;

/**
 * 让探险家AI可以执行寻找定居者探险任务
 */
@ModMethodPatch(target = ExplorerHumanMob.class, name = "canDoExpedition", arguments = {SettlerExpedition.class})
public class ExplorerSettlerFindingPatch {
    // Runs after the original method; readOnly = false on the return lets the assignment below
    // replace its result.
    @Advice.OnMethodExit
    static void onExit(@Advice.This ExplorerHumanMob mob, 
                       @Advice.Argument(0) SettlerExpedition expedition,
                       @Advice.Return(readOnly = false) boolean returnValue) {
        // Only turns false into true; an original true is never overridden.
        if (!returnValue) {
            returnValue = SettlerFindingManager.settlerFindingExpeditionIDs.contains(expedition.getID());
        }
    }
}

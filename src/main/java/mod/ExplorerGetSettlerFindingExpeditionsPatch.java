/*
 * Replaces what an explorer mob offers from getPossibleExpeditions with a single ExpeditionList.
 * That list holds the registry's explorer expeditions followed by this mod's settler-finding ones.
 * The advice runs after the original method, and because the return value is writable it
 * overwrites the result. When the mob has no server settlement data or is outside that settlement,
 * the original result is left unchanged.
 */
package mod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import necesse.engine.expeditions.SettlerExpedition;
import necesse.engine.localization.message.LocalMessage;
import necesse.engine.modLoader.annotations.ModMethodPatch;
import necesse.engine.registries.ExpeditionMissionRegistry;
import necesse.entity.mobs.friendly.human.ExpeditionList;
import necesse.entity.mobs.friendly.human.humanShop.ExplorerHumanMob;
import necesse.level.maps.levelData.settlementData.ServerSettlementData;

import net.bytebuddy.asm.Advice;

/**
 * 修改探险家AI的寻找探险任务显示
 */
@ModMethodPatch(target = ExplorerHumanMob.class, name = "getPossibleExpeditions", arguments = {})
public class ExplorerGetSettlerFindingExpeditionsPatch {
    @Advice.OnMethodExit
    static void onExit(@Advice.This ExplorerHumanMob mob, 
                       @Advice.Return(readOnly = false) List returnValue) {
        // Prints this line to standard output on every call, before the settlement check.
        System.out.println("=== 探险家补丁执行 ===");
        ServerSettlementData data = mob.getSettlerSettlementServerData();
        if (data == null || !mob.isSettlerWithinSettlement(data.networkData)) {
            return;
        }
        

        List<SettlerExpedition> allExpeditions = new ArrayList<>();
        
        // The registry's explorer expeditions come first, and settler-finding ones follow.
        allExpeditions.addAll(ExpeditionMissionRegistry.explorerExpeditionIDs.stream()
            .map(ExpeditionMissionRegistry::getExpedition)
            .collect(Collectors.toList()));

        allExpeditions.addAll(SettlerFindingManager.getSettlerFindingExpeditions());
        
        ExpeditionList combinedExpeditions = new ExpeditionList(
            new LocalMessage("ui", "explorerexpeditions"),
            new LocalMessage("ui", "explorerselectexp"),
            new LocalMessage("ui", "explorerexpcost"),
            new LocalMessage("ui", "explorershowmore"),
            data,
            mob,
            allExpeditions
        );
        
        // Discards every list the original method built, so only this combined list is shown.
        returnValue = Collections.singletonList(combinedExpeditions);
    }
}

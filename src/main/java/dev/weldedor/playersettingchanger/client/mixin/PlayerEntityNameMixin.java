/*
 * Replaces the name returned by method_5477 of class_1657 with a custom one. At the method's start
 * it asks PlayerSettingChangerClient.SETTINGS for a name keyed by the player's method_5667 id;
 * when one is found it returns a class_2561 built from that string and skips the original body.
 */
package dev.weldedor.playersettingchanger.client.mixin;

import dev.weldedor.playersettingchanger.client.PlayerSettingChangerClient;

import net.minecraft.class_1657;
import net.minecraft.class_2561;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public abstract class PlayerEntityNameMixin {

    @Inject(method = "method_5477", at = @At("HEAD"), cancellable = true)
    private void playersettingchanger$getClientName(CallbackInfoReturnable<class_2561> cir) {
        // The cast through Object lets the mixin treat itself as the target class_1657, because
        // the mixin class does not extend it.
        class_1657 player = (class_1657) (Object) this;
        // The override applies only when method_73183().method_8608() is true and SETTINGS exists;
        // otherwise the original method runs unchanged.
        if (player.method_73183().method_8608() && PlayerSettingChangerClient.SETTINGS != null) {
            PlayerSettingChangerClient.SETTINGS.customName(player.method_5667()).ifPresent(name -> cir.setReturnValue(class_2561.method_43470(name)));
        }
    }
}

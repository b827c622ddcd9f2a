/*
 * Hooks two methods of class_640 so that the entry whose GameProfile id matches shows local
 * overrides. method_2971 is cut short at its start with a custom name from SETTINGS when one
 * exists. method_52810 runs as normal, and its class_8685 result is then passed through
 * SKINS.getOverride. Each hook does nothing while its store is null.
 */
package dev.weldedor.playersettingchanger.client.mixin;

import com.mojang.authlib.GameProfile;

import dev.weldedor.playersettingchanger.client.PlayerSettingChangerClient;

import net.minecraft.class_2561;
import net.minecraft.class_640;
import net.minecraft.class_8685;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_640.class)
public abstract class PlayerListEntryMixin {
    /**
     * Shadow binds to the target's own method_2966, which gives the GameProfile whose id keys both
     * lookups.
     */
    @Shadow
    public abstract GameProfile method_2966();
    @Inject(method = "method_2971", at = @At("HEAD"), cancellable = true)
    private void playersettingchanger$getDisplayName(CallbackInfoReturnable<class_2561> cir) {
        if (PlayerSettingChangerClient.SETTINGS == null) return;
        PlayerSettingChangerClient.SETTINGS.customName(this.method_2966().id()).ifPresent(name -> cir.setReturnValue(class_2561.method_43470(name)));
    }
    @Inject(method = "method_52810", at = @At("RETURN"), cancellable = true)
    private void playersettingchanger$getSkinTextures(CallbackInfoReturnable<class_8685> cir) {
        if (PlayerSettingChangerClient.SKINS == null) return;
        // At RETURN, getReturnValue holds the original result, which is handed to getOverride as
        // the fallback. setReturnValue is called on every path past the null check, so whatever
        // getOverride returns becomes the final value, even when no override applies.
        cir.setReturnValue(PlayerSettingChangerClient.SKINS.getOverride(this.method_2966().id(), cir.getReturnValue()));
    }

}

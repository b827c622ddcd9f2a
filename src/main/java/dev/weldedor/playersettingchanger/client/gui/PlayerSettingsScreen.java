/*
 * Builds a client-side screen that lists the online players and edits a per-player nickname, skin
 * image URL and voice-mute flag stored through PlayerSettingChangerClient.SETTINGS. method_25426
 * lays out the search box, editor boxes and buttons. Each frame, method_25394 draws the themed
 * background and panel, and drawPlayerList rebuilds the filtered and sorted player list before
 * drawing it. Clicks pick a row with the same geometry as the drawn list, and scrolling shifts the
 * rows. Selecting a row fills the editor from the stored override, and the buttons write back to
 * SETTINGS and SKINS.
 */
package dev.weldedor.playersettingchanger.client.gui;

import com.mojang.authlib.GameProfile;

import dev.weldedor.playersettingchanger.client.PlayerOverride;
import dev.weldedor.playersettingchanger.client.PlayerSettingChangerClient;
import dev.weldedor.playersettingchanger.client.theme.ThemePalette;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_10799;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_640;

public final class PlayerSettingsScreen extends class_437 {
    private final class_437 parent;
    /**
     * Online players whose name contains the search text, sorted case-insensitively; it is rebuilt
     * in place rather than replaced, so row indexes from the click handler match the last drawn
     * frame.
     */
    private final List<class_640> visiblePlayers = new ArrayList<>();
    private class_342 searchBox;
    private class_342 nameBox;
    private class_342 skinBox;
    private class_4185 muteButton;
    private class_4185 saveButton;
    private class_4185 resetButton;
    private class_4185 themeButton;
    /**
     * Player whose override the editor shows, or null, in which case the editor widgets are
     * switched off by syncEditor.
     */
    private class_640 selected;
    /**
     * Only ever incremented; currentTheme wraps it with floorMod, so any value maps to a valid
     * palette.
     */
    private int themeIndex;
    /**
     * Pixel offset subtracted from every row's y, kept within 0..maxScroll by the scroll handler
     * and reset to 0 whenever the search text changes.
     */
    private int scroll;

    public PlayerSettingsScreen(class_437 parent) {
        super(class_2561.method_43471("text.playersettingchanger.title"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // The panel is centred at 460 px wide with at least 14 px of margin; for example, a 300 px
        // wide screen gives panelX 14 and panelW 272. Render and the click handler repeat this
        // arithmetic, so all three must change together.
        int panelX = Math.max(14, this.field_22789 / 2 - 230);
        int panelY = 44;
        int panelW = Math.min(this.field_22789 - 28, 460);
        this.searchBox = this.method_37063(new class_342(this.field_22793, panelX + 14, panelY + 16, panelW - 28, 22, class_2561.method_43471("text.playersettingchanger.search")));
        this.searchBox.method_1880(32);
        this.searchBox.method_47404(class_2561.method_43471("text.playersettingchanger.search"));
        // Changing the query resets the scroll so the shorter filtered list does not start
        // scrolled past its end.
        this.searchBox.method_1863(value -> {
            this.scroll = 0;
            this.refreshVisiblePlayers();
        });

        // The editor is anchored 112 px above the bottom edge, and the player list ends 8 px above
        // it.
        int editorY = this.field_22790 - 112;
        this.nameBox = this.method_37063(new class_342(this.field_22793, panelX + 14, editorY + 20, panelW - 28, 20, class_2561.method_43471("text.playersettingchanger.nickname")));
        this.nameBox.method_1880(32);

        this.skinBox = this.method_37063(new class_342(this.field_22793, panelX + 14, editorY + 63, panelW - 28, 20, class_2561.method_43471("text.playersettingchanger.skin")));
        this.skinBox.method_1880(300);

        this.muteButton = this.method_37063(class_4185.method_46430(class_2561.method_43470("Voice live"), button -> this.toggleMute())
            .method_46434(panelX + 14, editorY + 88, 98, 20).method_46431());
        this.saveButton = this.method_37063(class_4185.method_46430(class_2561.method_43470("Save"), button -> this.saveSelected())
            .method_46434(panelX + 118, editorY + 88, 98, 20).method_46431());
        this.resetButton = this.method_37063(class_4185.method_46430(class_2561.method_43470("Reset"), button -> this.resetSelected())
            .method_46434(panelX + 222, editorY + 88, 88, 20).method_46431());
        this.themeButton = this.method_37063(class_4185.method_46430(class_2561.method_43470("Theme"), button -> this.cycleTheme())
            .method_46434(panelX + 316, editorY + 88, Math.max(100, panelW - 330), 20).method_46431());

        this.refreshVisiblePlayers();
        // The selection is kept in a field, so when this layout runs again the previous player
        // stays selected and only the editor contents are reloaded.
        if (this.selected == null && !this.visiblePlayers.isEmpty()) {
            this.select(this.visiblePlayers.get(0));
        } else {
            this.syncEditor();
        }
        this.updateButtons();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        ThemePalette theme = this.currentTheme();
        context.method_25296(0, 0, this.field_22789, this.field_22790, theme.backgroundTop(), theme.backgroundBottom());
        drawThemeEffect(context, theme);

        int panelX = Math.max(14, this.field_22789 / 2 - 230);
        int panelY = 44;
        int panelW = Math.min(this.field_22789 - 28, 460);
        int editorY = this.field_22790 - 112;
        drawRoundishPanel(context, panelX, panelY, panelW, this.field_22790 - 58, theme);
        drawCatHeader(context, panelX, 14, panelW, theme);
        context.method_27535(this.field_22793, class_2561.method_43470("PlayerSettingChanger"), panelX + 48, 20, theme.text());
        context.method_27535(this.field_22793, class_2561.method_43470(this.currentTheme().name()), panelX + panelW - this.field_22793.method_1727(this.currentTheme().name()) - 14, 20, theme.accent());

        int listTop = panelY + 48;
        int listBottom = editorY - 8;
        drawPlayerList(context, mouseX, mouseY, listTop, listBottom, panelX + 14, panelW - 28, theme);

        context.method_25294(panelX + 10, editorY, panelX + panelW - 10, editorY + 1, theme.accentSoft());
        context.method_51439(this.field_22793, class_2561.method_43470("Client nickname"), panelX + 14, editorY + 8, theme.text(), false);
        context.method_51439(this.field_22793, class_2561.method_43470("Skin image URL"), panelX + 14, editorY + 51, theme.text(), false);
        // The superclass call comes last so the registered text boxes and buttons are drawn over
        // the panel and list.
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        // Widgets get the click first, so a click on a text box or button never also selects a
        // row.
        if (super.method_25402(click, doubled)) {
            return true;
        }

        int panelX = Math.max(14, this.field_22789 / 2 - 230);
        int rowX = panelX + 14;
        int rowW = Math.min(this.field_22789 - 28, 460) - 28;
        // Same list origin as drawn in render (panelY + 48)
        int listTop = 92;
        // Same list bottom as drawn in render (editorY - 8); clicks outside the list hit no row
        int listBottom = this.field_22790 - 120;
        int rowH = 38;
        for (int i = 0; i < this.visiblePlayers.size(); i++) {
            // Rows are 38 px tall with a 6 px gap, a 44 px stride; with scroll 20, row 1 starts at
            // 92 + 44 - 20 = 116.
            int y = listTop + i * (rowH + 6) - this.scroll;
            if (click.comp_4798() >= rowX && click.comp_4798() <= rowX + rowW && click.comp_4799() >= y && click.comp_4799() <= y + rowH
                    && click.comp_4799() >= listTop && click.comp_4799() <= listBottom) {
                this.select(this.visiblePlayers.get(i));
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // The list height (44 px per row) minus a viewport of at least 80 px gives the largest
        // scroll; for example, 10 players on a 400 px tall screen give 440 - 180 = 260.
        int maxScroll = Math.max(0, this.visiblePlayers.size() * 44 - Math.max(80, this.field_22790 - 220));
        this.scroll = class_3532.method_15340(this.scroll - (int)(verticalAmount * 18.0), 0, maxScroll);
        // Always returns true, so the scroll is consumed even when the list is already at either
        // end.
        return true;
    }

    @Override
    public void method_25419() {
        // Closing returns to the screen that opened this one instead of closing all screens.
        this.field_22787.method_1507(this.parent);
    }

    private void drawPlayerList(class_332 context, int mouseX, int mouseY, int listTop, int listBottom, int x, int w, ThemePalette theme) {
        // Refreshing on every frame keeps the list in step with players joining or leaving without
        // any event wiring.
        this.refreshVisiblePlayers();
        // Clipping to the list area, ended by method_44380 after the loop, hides the parts of rows
        // scrolled past the top or bottom.
        context.method_44379(x, listTop, x + w, listBottom);
        int rowH = 38;
        for (int i = 0; i < this.visiblePlayers.size(); i++) {
            class_640 entry = this.visiblePlayers.get(i);
            int y = listTop + i * (rowH + 6) - this.scroll;
            // Rows wholly outside the list area are skipped; partly visible rows are drawn and
            // trimmed by the clip.
            if (y + rowH < listTop || y > listBottom) {
                continue;
            }

            // Selection is matched by profile id, not by object identity, so the highlight still
            // holds if a fresh entry object is listed for the same player.
            boolean isSelected = this.selected != null && this.selected.method_2966().id().equals(entry.method_2966().id());
            boolean hover = mouseX >= x && mouseX <= x + w && mouseY >= y && mouseY <= y + rowH;
            int bg = isSelected ? mix(theme.panel(), theme.accentSoft(), 0.45F) : hover ? mix(theme.panel(), 0x66FFFFFF, 0.18F) : theme.panel();
            context.method_25294(x, y, x + w, y + rowH, bg);
            context.method_25294(x, y, x + 3, y + rowH, isSelected ? theme.accent() : theme.accentSoft());
            drawHead(context, entry, x + 10, y + 7);

            GameProfile profile = entry.method_2966();
            // getOrCreate is called for every drawn row, not only for the selected player.
            PlayerOverride override = PlayerSettingChangerClient.SETTINGS.getOrCreate(profile);
            // A blank custom name falls back to the profile name, and the second line always shows
            // the profile name.
            String displayName = override.customName.isBlank() ? profile.name() : override.customName;
            context.method_27535(this.field_22793, class_2561.method_43470(displayName), x + 45, y + 8, theme.text());
            context.method_51439(this.field_22793, class_2561.method_43470(profile.name()), x + 45, y + 22, 0xFFB8C0CC, false);
            if (override.muted) {
                context.method_51439(this.field_22793, class_2561.method_43470("MUTED"), x + w - 48, y + 14, theme.accent(), false);
            }
        }
        context.method_44380();

        if (this.visiblePlayers.isEmpty()) {
            context.method_27535(this.field_22793, class_2561.method_43470("No online players found"), x + 12, listTop + 18, theme.text());
        }
    }

    private void drawHead(class_332 context, class_640 entry, int x, int y) {
        // Face layer, then the hat overlay, from the 64x64 skin texture
        try {
            context.method_25302(class_10799.field_56883, entry.method_52810().comp_1626().comp_3627(), x, y, 8.0F, 8.0F, 24, 24, 8, 8, 64, 64);
            context.method_25302(class_10799.field_56883, entry.method_52810().comp_1626().comp_3627(), x, y, 40.0F, 8.0F, 24, 24, 8, 8, 64, 64);
        } catch (Exception ignored) {
            context.method_25294(x, y, x + 24, y + 24, 0xFF2F3542);
        }
    }

    private void drawCatHeader(class_332 context, int x, int y, int w, ThemePalette theme) {
        // Uses the loaded world's tick counter, or wall-clock time divided by 50 ms when no world
        // is loaded, which is about 20 steps per second.
        long ticks = class_310.method_1551().field_1687 == null ? System.currentTimeMillis() / 50L : class_310.method_1551().field_1687.method_75260();
        // flap swings between -3 and 3 px, and the two ears of each cat take opposite signs, so
        // they move in turn.
        int flap = (int)(Math.sin(ticks * 0.18) * 3.0);
        context.method_25294(x + 10, y + 16, x + 38, y + 36, theme.panel());
        context.method_25294(x + 14, y + 8 + flap, x + 24, y + 18, theme.accent());
        context.method_25294(x + 24, y + 8 - flap, x + 34, y + 18, theme.accent());
        context.method_25294(x + w - 38, y + 16, x + w - 10, y + 36, theme.panel());
        context.method_25294(x + w - 34, y + 8 - flap, x + w - 24, y + 18, theme.accent());
        context.method_25294(x + w - 24, y + 8 + flap, x + w - 14, y + 18, theme.accent());
    }

    /**
     * Two overlapping rectangles, one inset 4 px horizontally and one vertically, leave the
     * corners cut away; a darker inner fill and an accent stripe are drawn on top.
     */
    private void drawRoundishPanel(class_332 context, int x, int y, int w, int h, ThemePalette theme) {
        context.method_25294(x + 4, y, x + w - 4, y + h, theme.panel());
        context.method_25294(x, y + 4, x + w, y + h - 4, theme.panel());
        context.method_25294(x + 8, y + 8, x + w - 8, y + h - 8, 0x33000000);
        context.method_25294(x + 6, y + 6, x + w - 6, y + 8, theme.accentSoft());
    }

    private void drawThemeEffect(class_332 context, ThemePalette theme) {
        long time = System.currentTimeMillis() / 40L;
        for (int i = 0; i < 28; i++) {
            // Each of the 28 squares drifts at a speed set by its index (3 to 6 px horizontally
            // and 2 to 4 px vertically per 40 ms step) and wraps around the screen; Math.max(1, …)
            // avoids a modulo by zero when the size is 0.
            int x = (int)((i * 73L + time * (3 + i % 4)) % Math.max(1, this.field_22789));
            int y = (int)((i * 41L + time * (2 + i % 3)) % Math.max(1, this.field_22790));
            int size = 2 + i % 4;
            // Odd and even particles alternate between two colours for most effects; SNOW and
            // STARS use a single colour.
            int color = switch (theme.effect()) {
                case LAVA, EMBERS -> i % 2 == 0 ? 0x66FF8A2A : 0x55FFD057;
                case WATER, OCEAN, RAIN -> i % 2 == 0 ? 0x665DEBFF : 0x554D8DFF;
                case SNOW -> 0x88FFFFFF;
                case HEARTS, PETALS -> i % 2 == 0 ? 0x66FF9CCD : 0x55FFDCEB;
                case NEON -> i % 2 == 0 ? theme.accentSoft() : 0x665BFFB8;
                case STARS -> 0x77FFF3B0;
            };
            context.method_25294(x, y, x + size, y + size, color);
        }
    }

    private void refreshVisiblePlayers() {
        // Before the widgets exist, or with no connection, the method returns and leaves the
        // previous list unchanged rather than empty.
        if (this.field_22787 == null || this.field_22787.method_1562() == null || this.searchBox == null) {
            return;
        }

        // Matching is a case-insensitive substring test, so an empty query keeps every player.
        String query = this.searchBox.method_1882().toLowerCase(Locale.ROOT);
        this.visiblePlayers.clear();
        this.field_22787.method_1562().method_2880().stream()
            .filter(entry -> entry.method_2966().name().toLowerCase(Locale.ROOT).contains(query))
            .sorted(Comparator.comparing(entry -> entry.method_2966().name().toLowerCase(Locale.ROOT)))
            .forEach(this.visiblePlayers::add);
    }

    private void select(class_640 entry) {
        this.selected = entry;
        this.syncEditor();
    }

    /**
     * field_22763 is set to whether a player is selected, for every editor widget but the theme
     * button, which keeps the value it already has.
     */
    private void syncEditor() {
        boolean hasSelection = this.selected != null;
        this.nameBox.field_22763 = hasSelection;
        this.skinBox.field_22763 = hasSelection;
        this.muteButton.field_22763 = hasSelection;
        this.saveButton.field_22763 = hasSelection;
        this.resetButton.field_22763 = hasSelection;
        if (!hasSelection) {
            this.nameBox.method_1852("");
            this.skinBox.method_1852("");
            return;
        }

        PlayerOverride override = PlayerSettingChangerClient.SETTINGS.getOrCreate(this.selected.method_2966());
        this.nameBox.method_1852(override.customName);
        this.skinBox.method_1852(override.skinUrl);
        this.updateButtons();
    }

    private void toggleMute() {
        if (this.selected == null) {
            return;
        }
        PlayerOverride override = PlayerSettingChangerClient.SETTINGS.getOrCreate(this.selected.method_2966());
        // Mutes take effect at once on the stored override without Save; saveSelected reads this
        // flag back so it keeps the current value.
        override.muted = !override.muted;
        this.muteButton.method_25355(class_2561.method_43470(override.muted ? "Voice muted" : "Voice live"));
    }

    private void saveSelected() {
        if (this.selected == null) {
            return;
        }
        boolean muted = PlayerSettingChangerClient.SETTINGS.getOrCreate(this.selected.method_2966()).muted;
        // The typed name and URL are passed as entered; any blank handling happens inside update.
        PlayerSettingChangerClient.SETTINGS.update(this.selected.method_2966(), this.nameBox.method_1882(), this.skinBox.method_1882(), muted);
        // The skin cache is refreshed with the new URL right after saving so the change shows
        // without reconnecting.
        PlayerSettingChangerClient.SKINS.refresh(this.selected.method_2966().id(), this.skinBox.method_1882());
        this.updateButtons();
    }

    private void resetSelected() {
        if (this.selected == null) {
            return;
        }
        PlayerSettingChangerClient.SETTINGS.reset(this.selected.method_2966());
        // An empty URL is passed to the skin cache for the reset player, and the boxes are cleared
        // to match.
        PlayerSettingChangerClient.SKINS.refresh(this.selected.method_2966().id(), "");
        this.nameBox.method_1852("");
        this.skinBox.method_1852("");
        this.updateButtons();
    }

    private void cycleTheme() {
        themeIndex = (themeIndex + 1) % ThemePalette.THEMES.size();
        this.updateButtons();
    }

    private void updateButtons() {
        // Both guards are needed because this also runs from the layout method, where no player
        // may be selected yet.
        if (this.muteButton != null && this.selected != null) {
            boolean muted = PlayerSettingChangerClient.SETTINGS.getOrCreate(this.selected.method_2966()).muted;
            this.muteButton.method_25355(class_2561.method_43470(muted ? "Voice muted" : "Voice live"));
        }
        if (this.themeButton != null) {
            this.themeButton.method_25355(class_2561.method_43470("Theme: " + this.currentTheme().name()));
        }
    }

    private ThemePalette currentTheme() {
        return ThemePalette.THEMES.get(Math.floorMod(themeIndex, ThemePalette.THEMES.size()));
    }

    /**
     * Blends each 8-bit channel, alpha included, linearly by amount; for example, mix(0xFF000000,
     * 0xFFFFFFFF, 0.5F) gives 0xFF7F7F7F, since 255 * 0.5 truncates to 127.
     */
    private static int mix(int a, int b, float amount) {
        int ar = (a >> 16) & 255;
        int ag = (a >> 8) & 255;
        int ab = a & 255;
        // An unsigned shift keeps alpha in 0..255 even when the top bit is set.
        int aa = a >>> 24;
        int br = (b >> 16) & 255;
        int bg = (b >> 8) & 255;
        int bb = b & 255;
        int ba = b >>> 24;
        int r = (int)(ar + (br - ar) * amount);
        int g = (int)(ag + (bg - ag) * amount);
        int bl = (int)(ab + (bb - ab) * amount);
        int al = (int)(aa + (ba - aa) * amount);
        return (al << 24) | (r << 16) | (g << 8) | bl;
    }
}

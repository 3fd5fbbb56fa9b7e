/*
 * Builds seven buttons whose ids match their positions and whose labels show the current settings.
 * A click changes the setting for that id and then rebuilds the buttons so the labels show the new
 * value. Only Done (id 6) saves the settings, reloads and returns to the parent.
 */
package unnamed;

import java.util.Vector;

/**
 * Switches the four SettingKeys, steps the view distance and the texture pack. Leaving saves the
 * settings and reloads the textures and the block appearances.
 */
public final class OptionsScreen extends Screen {
    public OptionsScreen(Screen parent) {
        super(parent);
    }

    protected final void init() {
        // Refreshes the pack list each time the screen starts, before the pack button reads it.
        this.game.texturePackManager.refreshPacks();
    }

    protected final void buildButtons() {
        SettingsStore settings = this.game.settings;
        String[] labels = {
            "Music: " + (settings.musicEnabled ? "On" : "Off"),
            "Sound: " + (settings.soundEnabled ? "On" : "Off"),
            "Vibrate: " + (settings.vibrateEnabled ? "On" : "Off"),
            "Smooth lighting: " + (settings.smoothLighting ? "On" : "Off"),
            "View distance: " + settings.viewDistance,
            "Pack: " + settings.texturePack,
            "Done"
        };
        int buttonX = (this.game.width - 150) / 2;

        for(int i = 0; i < labels.length; i++) {
            // Buttons stack 40 pixels apart from y 20 and are 30 tall, which leaves 10-pixel gaps,
            // so Done starts at y 260.
            this.buttons.addElement(new Button(this.game, i, buttonX, 20 + i * 40, labels[i]));
        }
    }

    protected final void buttonClicked(Button button) {
        SettingsStore settings = this.game.settings;
        int id = button.getId();
        if(id == 0) {
            settings.setOption(SettingKeys.MUSIC, !settings.musicEnabled);
        } else if(id == 1) {
            settings.setOption(SettingKeys.SOUND, !settings.soundEnabled);
        } else if(id == 2) {
            settings.setOption(SettingKeys.VIBRATE, !settings.vibrateEnabled);
        } else if(id == 3) {
            settings.setOption(SettingKeys.SMOOTH_LIGHTING, !settings.smoothLighting);
        } else if(id == 4) {
            // Cycles 1, 2, 3, 1, since from 3 the step is 3 % 3 + 1 = 1; an out-of-range value is
            // pulled in, so 5 becomes 3.
            settings.viewDistance = settings.viewDistance % 3 + 1;
        } else if(id == 5) {
            // Steps from "Default" through the pack folders and back.
            Vector packs = this.game.texturePackManager.getPacks();
            // indexOf gives -1 for "Default" or for a pack no longer listed, so next is 0 and the
            // first pack is chosen. After the last pack, next equals size and the choice goes back
            // to "Default", as it does when the list is empty.
            int next = packs.indexOf(settings.texturePack) + 1;
            settings.texturePack = next < packs.size() ? (String)packs.elementAt(next) : "Default";
        } else {
            settings.save();
            this.game.textureManager.load();
            // This runs only on Done, so stepping through packs does not reload textures on every
            // click.
            this.game.worldRenderer.blockRenderer.initAppearances();
            this.goBack();
            // Returns early because the screen is being left and needs no rebuilt buttons.
            return;
        }

        // The labels show the new values; the same button stays selected.
        this.buttons.removeAllElements();
        this.buildButtons();
        // The rebuild adds buttons in id order, so position id holds the button just clicked.
        this.selected = (Button)this.buttons.elementAt(id);
    }
}

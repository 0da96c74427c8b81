/*
 * Relays a chip's checked-state changes to the listener that Material's Chip keeps internally,
 * reaching it by reflection each time. If no internal listener is set, the change is dropped.
 */
package app.chip;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import java.lang.reflect.Field;

public final class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Chip chip;
    public ChipCheckedListener(Chip chip) {
        this.chip = chip;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Looked up on every change, so a listener installed after this one was attached is still
        // reached.
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = internalListener(chip);
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
        }
    }

    // Material 1.4.0 keeps the listener that a ChipGroup installs in a private field with no getter.
    private static CompoundButton.OnCheckedChangeListener internalListener(Chip chip) {
        try {
            // A missing or unreadable field throws IllegalStateException, which wraps the
            // reflective error, out of onCheckedChanged.
            Field field = Chip.class.getDeclaredField("onCheckedChangeListenerInternal");
            field.setAccessible(true);
            return (CompoundButton.OnCheckedChangeListener) field.get(chip);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

/* Stand-in for Forge (no registry here serves it). */
package net.minecraftforge.eventbus.api;

public class Event {

    private boolean cancelado;

    public boolean isCanceled() {
        return cancelado;
    }

    public void setCanceled(boolean cancelado) {
        this.cancelado = cancelado;
    }
}

/* Stand-in for Forge (no registry here serves it): listeners run in this order. */
package net.minecraftforge.eventbus.api;

public enum EventPriority {
    HIGHEST, NORMAL
}

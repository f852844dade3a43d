/* Stand-in for Forge (no registry here serves it). */
package net.minecraftforge.event.server;

import net.minecraftforge.eventbus.api.Event;

public class ServerStoppingEvent extends Event {
}

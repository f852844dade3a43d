/* Stand-in for Forge (no registry here serves it). */
package net.minecraftforge.fml;

public enum LogicalSide {
    CLIENT, SERVER
}

/* Stand-in for brigadier (no registry here serves it). */
package com.mojang.brigadier;

public interface ImmutableStringReader {
    String getString();
}

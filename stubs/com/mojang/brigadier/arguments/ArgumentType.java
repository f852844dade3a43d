/* Stand-in for brigadier (no registry here serves it). */
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    /** Reads the whole of the given text as this argument. */
    T parse(String texto) throws CommandSyntaxException;
}

/* Stand-in for Minecraft (no registry here serves it): command builders under their SRG names. */
package net.minecraft.commands;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

public class Commands {

    /** literal */
    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String nome) {
        return LiteralArgumentBuilder.literal(nome);
    }

    /** argument */
    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String nome, ArgumentType<T> tipo) {
        return RequiredArgumentBuilder.argument(nome, tipo);
    }
}

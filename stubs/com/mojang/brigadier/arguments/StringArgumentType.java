/* Stand-in for brigadier (no registry here serves it): one word of letters, digits and _ - . + */
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringArgumentType implements ArgumentType<String> {

    public static StringArgumentType word() {
        return new StringArgumentType();
    }

    public static String getString(CommandContext<?> contexto, String nome) {
        return contexto.getArgument(nome, String.class);
    }

    @Override
    public String parse(String texto) throws CommandSyntaxException {
        // Rejects text containing spaces outright; brigadier reads one word and leaves the rest.
        if (!texto.matches("[0-9A-Za-z_.+-]+")) throw new CommandSyntaxException("Expected one word: " + texto);
        return texto;
    }
}

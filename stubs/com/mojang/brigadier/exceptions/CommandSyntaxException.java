/* Stand-in for brigadier (no registry here serves it). */
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {

    public CommandSyntaxException(String mensagem) {
        super(mensagem);
    }
}

/* Stand-in for brigadier (no registry here serves it): a named argument and the command it runs. */
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;

public class RequiredArgumentBuilder<S, T> {

    private final String nome;
    private final ArgumentType<T> tipo;
    private Command<S> comando;

    private RequiredArgumentBuilder(String nome, ArgumentType<T> tipo) {
        this.nome = nome;
        this.tipo = tipo;
    }

    public static <S, T> RequiredArgumentBuilder<S, T> argument(String nome, ArgumentType<T> tipo) {
        return new RequiredArgumentBuilder<>(nome, tipo);
    }

    /**
     * Only executes is offered; brigadier's requires, redirect and suggestions are absent.
     */
    public RequiredArgumentBuilder<S, T> executes(Command<S> comando) {
        this.comando = comando;
        return this;
    }

    public String getName() {
        return nome;
    }

    public ArgumentType<T> getType() {
        return tipo;
    }

    public Command<S> getCommand() {
        return comando;
    }
}

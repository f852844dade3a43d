/* Stand-in for authlib (no registry here serves it). */
package com.mojang.authlib;

public class GameProfile {

    private final String nome;

    public GameProfile(String nome) {
        this.nome = nome;
    }

    public String getName() {
        return nome;
    }
}

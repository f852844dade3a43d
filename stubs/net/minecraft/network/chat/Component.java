/* Stand-in for Minecraft (no registry here serves it): a chat text. */
package net.minecraft.network.chat;

public class Component {

    private final String texto;

    private Component(String texto) {
        this.texto = texto;
    }

    /** literal */
    public static Component m_237113_(String texto) {
        return new Component(texto);
    }

    public String getString() {
        return texto;
    }
}

package whatsapp;

/**
 * The sticker pack lookups under this package's name; see data.PackRegistry.
 */
public class PackRegistry extends data.PackRegistry {
    protected PackRegistry() {
    }
}

package example;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import me.shedaniel.clothconfig2.gui.entries.EnumListEntry;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.stub.LoaderStandIn;
import net.ixnoria.mod.config.Quality;
import net.minecraft.class_10040;
import net.minecraft.class_10090;
import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_1533;
import net.minecraft.class_22;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_330;
import net.minecraft.class_437;
import net.minecraft.class_634;
import net.minecraft.class_9209;

/** The example (never in the mod's jar): plays the game's part around the mod and prints what comes back. */
public final class MapArtExample {

    public static void main(String[] args) throws Exception {
        Path gameDir = Path.of(args.length > 0 ? args[0] : "run");
        Files.deleteIfExists(gameDir.resolve("config/ixnoria.json"));
        System.out.println("1. Loader stand-in starts on " + gameDir);
        LoaderStandIn.start(gameDir);
        Game.play(gameDir);
    }

    /** Kept apart so that no game class loads before the loader has set up the mixins. */
    private static final class Game {
        static final class_310 CLIENT = class_310.method_1551();

        static void play(Path gameDir) throws Exception {
            class_22 stripes = new class_22();
            class_22 holes = new class_22();
            // Rows of stripes alternate between colour id 1 (even rows) and id 5, both with shade
            // index 2. In holes, the left 64 columns are byte 0, which is transparent, and the
            // right half is colour id 4 with shade index 1.
            for (int i = 0; i < 128 * 128; i++) {
                stripes.field_122[i] = (byte) ((i / 128 % 2 == 0 ? 1 : 5) << 2 | 2);
                holes.field_122[i] = (byte) (i % 128 < 64 ? 0 : 4 << 2 | 1);
            }
            stripes.decorations.add("player");
            holes.decorations.add("banner");
            class_1533 near = new class_1533(new class_243(0, 0, 3), new class_9209(1), stripes);
            class_1533 far = new class_1533(new class_243(100, 0, 0), new class_9209(2), holes);

            System.out.println("2. Frames at 3 and 100 blocks, then map 2 outside a frame");
            draw(near, far);
            class_10090 loose = new class_10090();
            new class_330().method_62230(new class_9209(2), holes, loose);
            print(loose);

            System.out.println("3. Map data for map 7 arrives");
            CLIENT.method_61963().method_62622(new class_9209(7), stripes);
            System.out.println("   game texture made: " + CLIENT.method_1531().registered.containsKey(class_2960.method_60655("minecraft", "map/7")));

            System.out.println("4. Settings screen: quality LOW, distance 16, hide decorations, save");
            ModMenuApi modMenu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
            ClothConfigScreen screen = (ClothConfigScreen) modMenu.getModConfigScreenFactory().create(new class_437());
            List<AbstractConfigListEntry> entries = screen.categories.values().iterator().next();
            for (AbstractConfigListEntry entry : entries) {
                Object shown = entry instanceof EnumListEntry<?> choice ? choice.nameProvider.apply(choice.value) : entry.value;
                System.out.println("   " + entry.name + ": " + shown);
            }
            entries.get(1).value = Quality.LOW;
            entries.get(3).value = 16;
            entries.get(4).value = true;
            screen.saveAll();
            System.out.println(Files.readString(gameDir.resolve("config/ixnoria.json")));
            draw(near, far);

            System.out.println("5. Disconnect; the mod's textures left:");
            ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_634(), CLIENT);
            CLIENT.method_1531().registered.keySet().stream()
                    .filter(id -> id.namespace().equals("mapart-optimizer")).forEach(id -> System.out.println("   " + id));
        }

        static void draw(class_1533... frames) {
            for (class_1533 frame : frames) {
                class_10040 state = new class_10040();
                CLIENT.itemFrameRenderer.method_62473(frame, state, 0f);
                print(state.field_53444);
            }
        }

        static void print(class_10090 state) {
            class_1011 image = ((class_1043) CLIENT.method_1531().registered.get(state.texture)).uploaded;
            System.out.printf("   %s, %dx%d, first and last pixel %08X %08X, decorations %d%n", state.texture, image.width,
                    image.height, image.pixel(0, 0), image.pixel(image.width - 1, image.height - 1), state.field_53639.size());
        }
    }
}

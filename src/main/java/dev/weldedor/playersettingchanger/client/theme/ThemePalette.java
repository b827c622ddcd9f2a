/*
 * Holds the colours and background effect of one UI theme, along with THEMES, the fixed, ordered
 * list of built-in themes. Colours are packed ints whose top byte differs by role: 0xFF for both
 * backgrounds and accent, 0xCC for panel and 0x66 for accentSoft. Every list entry is built
 * through theme, which fills text with one shared colour. As a result, all built-in themes have
 * the same text colour, and only a direct call to the canonical constructor can give a different
 * one.
 */
package dev.weldedor.playersettingchanger.client.theme;

import java.util.List;

/**
 * Components are positional, so any constructor call must pass colours in exactly this order.
 * Swapping two ints still compiles but silently mixes up the roles, for example using a panel
 * colour as the background.
 */
public record ThemePalette(
        String name,
        int backgroundTop,
        int backgroundBottom,
        int panel,
        int accent,
        int accentSoft,
        int text,
        Effect effect
) {
    /**
     * Each theme picks one Effect, and themes can share an Effect freely. All ten constants are
     * used, and NEON alone appears in eight entries, such as Mint Circuit, Matrix and Plasma.
     */
    public enum Effect {
        PETALS, LAVA, WATER, OCEAN, STARS, RAIN, SNOW, HEARTS, NEON, EMBERS
    }

    /**
     * List.of gives an unmodifiable list of 50 themes, so a theme's position here is its stable
     * index, and adding or removing entries shifts every later index. List.of also rejects null
     * elements. Nothing enforces unique names, although the names as written all differ. In some
     * themes accentSoft keeps the accent's low 24 bits and changes only the top byte. For example,
     * Mint Circuit pairs 0xFF6BFFD2 with 0x666BFFD2, which gives a softer form of the same hue.
     */
    public static final List<ThemePalette> THEMES = List.of(
            theme("Sakura Cat", 0xFF2A1724, 0xFF4A213B, 0xCC211722, 0xFFFF8CCB, 0x66FFB6D9, Effect.PETALS),
            theme("Lava Core", 0xFF1B0C08, 0xFF401308, 0xCC210B05, 0xFFFF6A1A, 0x66FFB347, Effect.LAVA),
            theme("Ocean Glass", 0xFF071821, 0xFF0B4055, 0xCC092332, 0xFF48D7FF, 0x6658FFEA, Effect.OCEAN),
            theme("Deep Water", 0xFF06111E, 0xFF0B2B49, 0xCC0A1826, 0xFF4CA3FF, 0x6656C7FF, Effect.WATER),
            theme("Rose Gold", 0xFF221819, 0xFF4C2E2A, 0xCC241919, 0xFFFFA27C, 0x66FFD5BB, Effect.HEARTS),
            theme("Mint Circuit", 0xFF081D18, 0xFF12352C, 0xCC0A211C, 0xFF6BFFD2, 0x666BFFD2, Effect.NEON),
            theme("Amethyst Rain", 0xFF151023, 0xFF30204A, 0xCC171126, 0xFFB88CFF, 0x668C7CFF, Effect.RAIN),
            theme("Arctic Snow", 0xFF101820, 0xFF263A49, 0xCC101820, 0xFFBFE9FF, 0x66FFFFFF, Effect.SNOW),
            theme("Cyber Lime", 0xFF10140B, 0xFF26350F, 0xCC11170B, 0xFFC8FF47, 0x66AFFF47, Effect.NEON),
            theme("Solar Ember", 0xFF1D1209, 0xFF43240B, 0xCC231406, 0xFFFFC247, 0x66FF7E47, Effect.EMBERS),
            theme("Candy Pop", 0xFF211226, 0xFF472052, 0xCC231329, 0xFFFF63E0, 0x665BD7FF, Effect.HEARTS),
            theme("Aurora", 0xFF071719, 0xFF16343E, 0xCC0A1B20, 0xFF7CFFB2, 0x6689A7FF, Effect.STARS),
            theme("Crimson Night", 0xFF180B12, 0xFF3A1020, 0xCC1B0C13, 0xFFFF477E, 0x66FF87A8, Effect.EMBERS),
            theme("Royal Blue", 0xFF091326, 0xFF142C55, 0xCC0A1528, 0xFF5F8DFF, 0x66B3C6FF, Effect.STARS),
            theme("Jade Garden", 0xFF081912, 0xFF173725, 0xCC0A1C14, 0xFF79FF8D, 0x66A8FFB2, Effect.PETALS),
            theme("Velvet", 0xFF190D18, 0xFF351432, 0xCC1C0E1B, 0xFFE35BFF, 0x66FF9BEA, Effect.HEARTS),
            theme("Skyline", 0xFF0B1720, 0xFF243A53, 0xCC0D1A24, 0xFF8FD7FF, 0x668FD7FF, Effect.RAIN),
            theme("Magma Pink", 0xFF1D0A12, 0xFF461424, 0xCC210B14, 0xFFFF4F8B, 0x66FF9B4F, Effect.LAVA),
            theme("Ice Violet", 0xFF101326, 0xFF252B50, 0xCC111528, 0xFFB9C2FF, 0x66DAB9FF, Effect.SNOW),
            theme("Tropical", 0xFF081A1A, 0xFF0B4B43, 0xCC092321, 0xFFFFD45B, 0x665BFFCF, Effect.WATER),
            theme("Sunset", 0xFF1F1015, 0xFF51301D, 0xCC241416, 0xFFFF8A4B, 0x66FF5BA7, Effect.EMBERS),
            theme("Grape Soda", 0xFF181028, 0xFF342057, 0xCC1A122B, 0xFF9E77FF, 0x66F05BFF, Effect.NEON),
            theme("Matrix", 0xFF07120B, 0xFF102414, 0xCC07140B, 0xFF47FF70, 0x6647FF70, Effect.NEON),
            theme("Coral Reef", 0xFF0A1820, 0xFF173C47, 0xCC0B1C24, 0xFFFF7D73, 0x6673FFF0, Effect.OCEAN),
            theme("Moonlight", 0xFF0D1120, 0xFF202B47, 0xCC0E1324, 0xFFCDD7FF, 0x668AA0FF, Effect.STARS),
            theme("Cherry Cola", 0xFF17090C, 0xFF381017, 0xCC1A0A0D, 0xFFFF4F65, 0x66FFC0C8, Effect.PETALS),
            theme("Electric Cyan", 0xFF071318, 0xFF0B2D3A, 0xCC081820, 0xFF48F7FF, 0x6648F7FF, Effect.NEON),
            theme("Golden Hour", 0xFF21180A, 0xFF4A3511, 0xCC241A0B, 0xFFFFD36E, 0x66FFAA47, Effect.EMBERS),
            theme("Lilac Dream", 0xFF171222, 0xFF332544, 0xCC191424, 0xFFD6A8FF, 0x66FFA8E6, Effect.PETALS),
            theme("Sea Foam", 0xFF071918, 0xFF163C38, 0xCC081D1B, 0xFF9BFFE4, 0x669BFFE4, Effect.WATER),
            theme("Ruby", 0xFF190A10, 0xFF3D1020, 0xCC1C0B12, 0xFFFF396D, 0x66FF83A5, Effect.HEARTS),
            theme("Prism", 0xFF11121B, 0xFF292A3D, 0xCC12131D, 0xFF80F7FF, 0x66FF80D9, Effect.STARS),
            theme("Volcanic Ash", 0xFF120F0E, 0xFF2F2420, 0xCC15110F, 0xFFFF7040, 0x66D0A090, Effect.LAVA),
            theme("Rainy Neon", 0xFF0A101A, 0xFF182D43, 0xCC0C1420, 0xFF47D9FF, 0x668B5BFF, Effect.RAIN),
            theme("Cotton Candy", 0xFF1E1526, 0xFF43314F, 0xCC211729, 0xFFFF9DDD, 0x669DDDFF, Effect.PETALS),
            theme("Toxic Glow", 0xFF101707, 0xFF26360E, 0xCC111A08, 0xFFB7FF38, 0x6679FF38, Effect.NEON),
            theme("Blue Flame", 0xFF07111B, 0xFF102D4B, 0xCC081522, 0xFF56B6FF, 0x66FF7B56, Effect.LAVA),
            theme("Pearl", 0xFF121922, 0xFF2D3A45, 0xCC141B24, 0xFFFFF0C8, 0x66C8F0FF, Effect.SNOW),
            theme("Dragonfruit", 0xFF210D1C, 0xFF4A173C, 0xCC240F1F, 0xFFFF4FC3, 0x669BFF4F, Effect.HEARTS),
            theme("Lagoon", 0xFF061B20, 0xFF0B4450, 0xCC082027, 0xFF54FFE5, 0x6654A8FF, Effect.OCEAN),
            theme("Copper Storm", 0xFF1D120D, 0xFF3F2718, 0xCC21150F, 0xFFFF9A5B, 0x668BA7FF, Effect.RAIN),
            theme("Plasma", 0xFF130D24, 0xFF2E1850, 0xCC160F28, 0xFFFF55F1, 0x6655D7FF, Effect.NEON),
            theme("Forest Spirit", 0xFF08150E, 0xFF18301E, 0xCC0A1810, 0xFF8DFF7C, 0x66FFE27C, Effect.PETALS),
            theme("Midnight Gold", 0xFF0C1020, 0xFF202747, 0xCC0E1224, 0xFFFFD25C, 0x665C8DFF, Effect.STARS),
            theme("Hotline", 0xFF1C0B18, 0xFF3F1334, 0xCC200D1B, 0xFFFF4FB7, 0x66FFCE4F, Effect.NEON),
            theme("Glacier", 0xFF081421, 0xFF17344E, 0xCC091824, 0xFFA8ECFF, 0x66FFFFFF, Effect.SNOW),
            theme("Koi Pond", 0xFF08191C, 0xFF123C46, 0xCC091D22, 0xFFFF8C6B, 0x666BFFF1, Effect.WATER),
            theme("Smoke Quartz", 0xFF121112, 0xFF2C252C, 0xCC151315, 0xFFCCA7FF, 0x66FFC47C, Effect.EMBERS),
            theme("Bubblegum Sea", 0xFF101827, 0xFF263758, 0xCC121B2A, 0xFFFF86D5, 0x6686FFEF, Effect.OCEAN),
            theme("Afrika Premium", 0xFF0B1016, 0xFF1B2733, 0xCC0E141B, 0xFFFFC857, 0x6657D3FF, Effect.STARS)
    );

    /**
     * Maps its arguments in order to the record's components, with top becoming backgroundTop and
     * bottom becoming backgroundBottom. It inserts the fixed text colour between accentSoft and
     * effect.
     */
    private static ThemePalette theme(String name, int top, int bottom, int panel, int accent, int accentSoft, Effect effect) {
        // For example, Sakura Cat becomes name "Sakura Cat", backgroundTop 0xFF2A1724,
        // backgroundBottom 0xFF4A213B, panel 0xCC211722, accent 0xFFFF8CCB, accentSoft 0x66FFB6D9,
        // text 0xFFEFF4FF and effect PETALS.
        return new ThemePalette(name, top, bottom, panel, accent, accentSoft, 0xFFEFF4FF, effect);
    }
}

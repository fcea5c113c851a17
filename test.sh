#!/usr/bin/env bash
# Plays each job on the stand-in's console; the player gets iron boots first.
cd "$(dirname "$0")"
mvn -q package dependency:build-classpath -Dmdep.outputFile=target/cp || exit 1
cp=target/classes:$(cat target/cp)
passed=0 failed=0
# The inventory: 36 storage slots, then helmet, chestplate, leggings, boots.
no='\[IRON_BOOTS(, null){39}]'
yes='\[null(, null){38}, IRON_BOOTS]'

check()
{
	if [[ $2 =~ ^$3$ ]]; then passed=$((passed + 1)); else failed=$((failed + 1)); echo "FAIL $1: $2"; fi
}

# play NAME CONFIG LINES WANT: a new folder with CONFIG, if any, fed LINES.
play()
{
	dir=$(mktemp -d)
	[ -z "$2" ] || printf "$2\n" >"$dir/config.yml"
	check "$1" "$(printf "give IRON_BOOTS\n$3\n" | java -cp "$cp" org.bukkit.Server "$dir" | tail -n 1)" "$4"
}

play command '' 'give GOLD_HELMET\ngive IRON_HELMET\n/kit\ngive LEATHER_LEGGINGS\n/kit' '\[null, null, IRON_HELMET(, null){33}, GOLD_HELMET, null, LEATHER_LEGGINGS, IRON_BOOTS]'
cmp -s "$dir/config.yml" src/main/resources/config.yml
check enable $? 0
play 'kit pvp' '' '/KIT pvp' "$yes"
play kits '' '/kits' "$no"
play sign '' 'sign §c[autoarmor]' "$yes"
play 'other sign' '' 'sign [Shop]' "$no"
fall='enable-fall: true\narmor-on-y-level: 30'
play height "$fall" 'y 30' "$yes"
play 'other height' "$fall" 'y 31' "$no"
perm='enable-permission: true\npermission: kit.armor'
play permission "$perm" 'perm kit.armor\n/kit' "$yes"
play 'no permission' "$perm" 'perm autoarmor.use\n/kit' "$no"

# The height changes in the file once the plugin is enabled.
dir=$(mktemp -d)
printf "$fall\n" >"$dir/config.yml"
{
	echo give IRON_BOOTS
	for i in {1..99}; do [ -s "$dir/out" ] && break; sleep 0.1; done
	sed -i s/30/20/ "$dir/config.yml"
	printf 'y 20\n/autoarmor\n/autoarmor reload\ny 20\n'
} | java -cp "$cp" org.bukkit.Server "$dir" >"$dir/out"
check 'before reload' "$(sed -n 2p "$dir/out")" "$no"
check usage "$(sed -n 3p "$dir/out")" '/autoarmor reload'
check reload "$(tail -n 1 "$dir/out")" "$yes"

echo "$passed passed, $failed failed"
[ "$failed" = 0 ]

#!/usr/bin/env bash
# Runs the app: starts the RECDTS and BGate stand-ins (stubs/standin), runs the app under Robolectric
# from App and LoginActivity (driver DA1001 signs in, the main screen opens, the device services
# start and report a GPS fix to the gateway, whose lines show here) and writes a picture of the
# screen. Usage: app/run-app.sh [picture file, default screen.png] [more mvn arguments]
set -euo pipefail
picture=$(realpath -m "${1:-screen.png}")
shift || true
cd "$(dirname "$0")"
build=${BUILD_DIR:-$PWD/target}
(cd .. && mvn -B -q -pl android-libs process-resources)
mvn -B -q test-compile -Dbuild.dir="$build" "$@"
mvn -B -q org.apache.maven.plugins:maven-dependency-plugin:3.6.1:build-classpath -Dmdep.outputFile="$build/cp.txt" >/dev/null
log=$(mktemp)
java -cp "$build/classes:$(cat "$build/cp.txt")" standin.RecdtsServer 0 ../stubs/standin/recdts.json >"$log" 2>&1 &
server=$!
gatelog=$(mktemp)
java -cp "$build/classes" standin.BGateServer 0 >"$gatelog" 2>&1 &
gate=$!
tail -n +1 -f "$gatelog" &
tailer=$!
trap 'kill $server $gate $tailer' EXIT
until grep -q "http://" "$log"; do kill -0 $server; sleep 0.2; done
until grep -q "listening on" "$gatelog"; do kill -0 $gate; sleep 0.2; done
mvn -B -q test -Dbuild.dir="$build" -Dtest=AppRun -Dsurefire.failIfNoSpecifiedTests=false \
  -Drecdts.url="$(grep -o 'http://[0-9.:]*' "$log")" -Dbgate.port="$(sed -n 's/.*listening on .*:\([0-9]*\).*/\1/p' "$gatelog")" \
  -Dapp.picture="$picture" "$@"
echo "Picture of the screen: $picture"

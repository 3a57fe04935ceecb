#!/usr/bin/env bash
# Test-only TLS setup (generate-test-resources): a self-signed certificate for the
# host names the app calls, a trust store holding it, and a hosts file that maps
# those names to 127.0.0.1 (used with -Djdk.net.hosts.file).
set -euo pipefail
: "${OUT:?}" "${HOSTS:?}"          # HOSTS: space-separated host names
KEYTOOL="${JAVA_HOME:+$JAVA_HOME/bin/}keytool"
mkdir -p "$OUT"
if [ ! -f "$OUT/server.p12" ]; then
  san=$(for h in $HOSTS localhost; do printf 'dns:%s,' "$h"; done)ip:127.0.0.1
  "$KEYTOOL" -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 \
    -dname "CN=${HOSTS%% *}" -ext "SAN=$san" \
    -keystore "$OUT/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit -noprompt
  "$KEYTOOL" -exportcert -alias server -keystore "$OUT/server.p12" -storepass changeit -rfc -file "$OUT/server.crt"
  rm -f "$OUT/truststore.p12"
  "$KEYTOOL" -importcert -alias server -file "$OUT/server.crt" -keystore "$OUT/truststore.p12" \
    -storetype PKCS12 -storepass changeit -noprompt
fi
{ echo "127.0.0.1 localhost"; for h in $HOSTS; do echo "127.0.0.1 $h"; done; } > "$OUT/hosts"

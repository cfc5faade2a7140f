#!/usr/bin/env bash
# Builds the app and runs all its tests, with the stand-in servers of stubs/ started
# for the run and stopped after it: Prosody (push server) and app_server.py (app server).
set -euo pipefail
cd "$(dirname "$0")/.."
bash stubs/prosody.sh start
mkdir -p stubs/run
python3 stubs/app_server.py > stubs/run/app_server.log 2>&1 &
app_server=$!
trap 'kill $app_server 2>/dev/null || true; bash stubs/prosody.sh stop' EXIT
for _ in $(seq 50); do (exec 3<>/dev/tcp/127.0.0.1/18080) 2>/dev/null && break; sleep 0.1; done
mvn -B test

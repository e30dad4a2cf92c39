#!/usr/bin/env bash
# Starts the app: the stand-in school server, then the launcher activity under Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
if grep -q 'activities/SplashActivity.java' pom.xml; then
  echo "The launcher (SplashActivity) is not built yet: it is still on the build's exclusion list."
  exit 0
fi
mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
